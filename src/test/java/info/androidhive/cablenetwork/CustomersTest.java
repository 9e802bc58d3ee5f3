/*
 * Checks the next due date from a start date and the 3 after it. Month 9 plus 3 lands on December
 * 2026, while 11 plus 3 runs past 12 and is expected as month 2 of 2027.
 */
package info.androidhive.cablenetwork;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CustomersTest {
    @Test
    public void nextDueStaysInTheYearUpToDecember() {
        Customers customer = new Customers("Ravi", "Kumar", "Main Road", "98765", "111", 31, 9, 2026, 3, 0);
        assertEquals(31, customer.getNxt_date());
        assertEquals(12, customer.getNxt_month());
        assertEquals(2026, customer.getNxt_year());
    }

    @Test
    public void nextDueRollsPastDecemberIntoTheNextYear() {
        Customers customer = new Customers("Ravi", "Kumar", "Main Road", "98765", "111", 5, 11, 2026, 3, 0);
        assertEquals(2, customer.getNxt_month());
        assertEquals(2027, customer.getNxt_year());
    }
}
