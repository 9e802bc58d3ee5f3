package info.androidhive.cablenetwork;

public class BillCalculations {
    private double totalFare;
    private double baseFare;
    private static final double SGST = 9.0;
    private static final double CGST = 9.0;

    /**
     * Treats totalFare as tax-inclusive at 18%. For example, 250.0 gives a base of 211.86 and
     * 19.07 for each share, and these add back to 250.0. Changing SGST or CGST alone does not
     * change the 1.18 divisor.
     */
    public BillCalculations(double totalFare){
        this.totalFare = totalFare;

        // formula to find base fare from net sale : [(Total Fare) * 100]/[ 100 + SGST(in %age) + CGST(in %age)]
        // or (total fare/1.18)
        // since percentage of the gst claimed from the fare is 18 [ 9 + 9]
        this.baseFare = totalFare / 1.18;
    }

    public double getSGST() {
        return (SGST/100.0)*baseFare;
    }

    public double getCGST() {
        return (CGST/100.0)*baseFare;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public double getBaseFare() {
        return baseFare;
    }
}
