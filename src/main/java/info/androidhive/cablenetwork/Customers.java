/*
 * Holds one customer record as stored under an operator's data node: name, address, phone, set-top
 * box id, an active flag, a base price, and a current and a next billing date kept as separate
 * day, month and year ints. Both constructors that take fields derive the next date from the
 * current date plus a count of months; they carry into the next year and cap the day at that
 * month's length. The empty constructor is the one snap.getValue(Customers.class) uses when the
 * screens read records.
 */
package info.androidhive.cablenetwork;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Customers {
    private String mFirstName;
    private String mLastName;
    private String mAddress;
    private String mPhoneNo;
    private String mStb;
    private int cur_date;
    private int cur_month;
    private int cur_year;
    private int nxt_date;
    private int nxt_month;
    private int nxt_year;
    private int months;
    private int Active;
    private long basePrice;

    public long getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(long basePrice) {
        this.basePrice = basePrice;
    }

    public Customers(){}

    public Customers(String mFirstName,String mLastName,String mAddress,String mPhoneNo,String STB,int months,int Active){
        this.mFirstName = mFirstName;
        this.mAddress = mAddress;
        this.mLastName = mLastName;
        this.mPhoneNo = mPhoneNo;
        this.mStb = STB;
        this.months = months;
        this.Active = Active;
        Date date = new Date();
        // java.util.Date counts months from 0 and years from 1900, hence the +1 and +1900; the
        // values follow the device's time zone.
        this.cur_date = date.getDate();
        this.cur_month =   date.getMonth()+1;
        this.cur_year =   date.getYear() + 1900;
        // The day is copied, and cut to the next month's last day below when that month is shorter.
        this.nxt_date = this.cur_date;
        // Only one wrap is done. cur_month 11 with months 3 gives 14, so nxt_month is 2 in the
        // next year; a sum of 25 or more would leave nxt_month above 12.
        if(this.cur_month+months > 12) {
            this.nxt_month = this.cur_month +months -12;
            this.nxt_year = this.cur_year + 1;
        }
        else {
            this.nxt_month = this.cur_month +months;
            this.nxt_year = this.cur_year;
        }
        // GregorianCalendar counts months from 0, hence nxt_month - 1. A start on day 31 of month
        // 1 with months 1 lands in month 2, whose last day is 28 or 29, so nxt_date becomes that
        // instead of 31.
        this.nxt_date = Math.min(this.nxt_date, new GregorianCalendar(this.nxt_year, this.nxt_month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getMonths() {
        return months;
    }

    /**
     * Returns the raw int; HomeFragment shows 0 as Active and any other value as Inactive.
     */
    public int isActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    /**
     * Same next-date rules as the other constructor, but the current date comes from the
     * arguments, with cur_month counted from 1.
     */
    public Customers(String mFirstName,String mLastName,String mAddress,String mPhoneNo,String STB,int cur_date,int cur_month,int cur_year,int months,int Active){
        this.mFirstName = mFirstName;
        this.mLastName = mLastName;
        this.mAddress = mAddress;
        this.mPhoneNo = mPhoneNo;
        this.mStb = STB;
        this.cur_date = cur_date;
        this.cur_month = cur_month;
        this.cur_year = cur_year;
        this.months = months;
        this.Active = Active;
        this.nxt_date = cur_date;
        if(cur_month+months > 12) {
            this.nxt_month = cur_month+months -12;
            this.nxt_year = cur_year + 1;
        }
        else {
            this.nxt_month = cur_month+months;
            this.nxt_year = cur_year;
        }
        this.nxt_date = Math.min(this.nxt_date, new GregorianCalendar(this.nxt_year, this.nxt_month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public String getmFirstName(){
        return mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setmFirstName(String mName){
        this.mFirstName = mName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmPhoneNo() {
        return mPhoneNo;
    }

    public void setmPhoneNo(String mPhoneNo){
        this.mPhoneNo = mPhoneNo;
    }

    public String getSTB(){
        return mStb;
    }

    public void setSTB(String STB){
        this.mStb = STB;
    }

    public int getCur_date() {
        return cur_date;
    }

    public void setCur_date(int cur_date) {
        this.cur_date = cur_date;
    }

    public int getCur_month() {
        return cur_month;
    }

    public void setCur_month(int cur_month) {
        this.cur_month = cur_month;
    }

    public int getCur_year() {
        return cur_year;
    }

    public void setCur_year(int cur_year) {
        this.cur_year = cur_year;
    }

    public int getNxt_date() {
        return nxt_date;
    }

    public void setNxt_date(int nxt_date) {
        this.nxt_date = nxt_date;
    }

    public int getNxt_month() {
        return nxt_month;
    }

    public void setNxt_month(int nxt_month) {
        this.nxt_month = nxt_month;
    }

    public int getNxt_year() {
        return nxt_year;
    }

    public void setNxt_year(int nxt_year) {
        this.nxt_year = nxt_year;
    }
}
