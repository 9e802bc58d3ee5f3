package info.androidhive.cablenetwork;

/**
 * The signed-in user as DBHelper stores it: the STB number and the operator's UID.
 */
public class User {
    private String mStb;
    private String mOperatorUid;

    public String getmStb() {
        return mStb;
    }

    public void setmStb(String mStb) {
        this.mStb = mStb;
    }

    public String getmOperatorUid() {
        return mOperatorUid;
    }

    public void setmOperatorUid(String mOperatorUid) {
        this.mOperatorUid = mOperatorUid;
    }
}
