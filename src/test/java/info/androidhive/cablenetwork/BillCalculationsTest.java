/*
 * Checks that 250 splits into a base of 211.86 (250 / 1.18) and two equal shares of 19.07 (9% of
 * that base), which add back to 250 within 1e-9.
 */
package info.androidhive.cablenetwork;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BillCalculationsTest {
    @Test
    public void splitsTheTotalIntoBaseAndTheTwoGstShares() {
        BillCalculations solution = new BillCalculations(250.0);
        assertEquals(211.86, solution.getBaseFare(), 0.005);
        assertEquals(19.07, solution.getSGST(), 0.005);
        assertEquals(19.07, solution.getCGST(), 0.005);
        assertEquals(250.0, solution.getBaseFare() + solution.getSGST() + solution.getCGST(), 1e-9);
    }
}
