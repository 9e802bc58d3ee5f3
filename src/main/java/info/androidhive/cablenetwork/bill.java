package info.androidhive.cablenetwork;

/**
 * One bill period. Firebase fills it through the no-argument constructor and the setters.
 */
public class bill {
    private String from;
    private String to;

    public bill(){}

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
