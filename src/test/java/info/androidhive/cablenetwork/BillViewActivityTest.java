/*
 * Opens BillViewActivity for bill Jan of STB 111 over a small JSON database. It checks the drawn
 * bill, checks that a destroyed activity's views stay empty, and checks that printing saves one
 * JPEG.
 */
package info.androidhive.cablenetwork;

import static info.androidhive.cablenetwork.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BillViewActivityTest {
    private BillViewActivity activity;

    @Before
    public void openTheBill() throws Exception {
        // Operator op1 holds details and one customer, b, with STB 111 and basePrice 300, and
        // customer 111 holds one bill, Jan.
        MainActivityTest.useDatabase("{'operator': {'op1': {"
                + "'details': {'name': 'Mohan', 'firm_name': 'Star Cable'},"
                + "'data': {'b': {'mFirstName': 'Ravi', 'mLastName': 'Kumar', 'mPhoneNo': '98765', 'stb': '111', 'basePrice': 300}}}},"
                + "'customer': {'111': {'bills': {'Jan': {'from': '1/1/2027', 'to': '31/1/2027'}}}}}");
        // The stored user gives STB 111 and operator op1, which match the paths in the JSON above.
        new DBHelper(RuntimeEnvironment.getApplication()).addUser(DBHelperTest.user("111", "op1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillViewActivity.class).putExtra("label", "Jan");
        activity = Robolectric.buildActivity(BillViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheBillWithTheCustomersOwnPrice() {
        assertEquals("Ravi Kumar", text(activity, R.id.bill_name));
        assertEquals("98765", text(activity, R.id.bill_phone_no));
        assertEquals("1/1/2027 to 31/1/2027", text(activity, R.id.bill_cycle));
        // The expected due date equals the bill's from date.
        assertEquals("1/1/2027", text(activity, R.id.bill_due));
        assertEquals("Mohan", text(activity, R.id.bill_operator));
        assertEquals("Star Cable", text(activity, R.id.bill_firm_name));
        assertEquals("111", text(activity, R.id.bill_stb));
        // From basePrice 300: 300 / 1.18 ≈ 254.24, 9% of that is ≈ 22.88 per share, and 254.24 + 2
        // × 22.88 = 300.00, shown as 300.0.
        assertEquals("254.24", text(activity, R.id.platinum));
        assertEquals("22.88", text(activity, R.id.sgst));
        assertEquals("22.88", text(activity, R.id.cgst));
        assertEquals("300.0", text(activity, R.id.total_payable));
    }

    @Test
    public void aClosedBillHearsNothingMoreFromTheDatabase() {
        // This second activity is destroyed right after create(). DatabaseReference delivers a
        // lasting listener only while it is still in Query's listening set, and once the main
        // looper runs its queued work, the name view is expected to stay empty.
        BillViewActivity closed = Robolectric.buildActivity(BillViewActivity.class, activity.getIntent()).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(closed, R.id.bill_name));
    }

    @Test
    public void printSavesTheBillAsAPicture() {
        activity.findViewById(R.id.billPrint).performClick();
        assertEquals("ScreenShot Captured", ShadowToast.getTextOfLatestToast());
        // listFiles returns every file in the CableNetwork folder, so a count of one means the
        // click wrote exactly one picture.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "CableNetwork").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
    }
}
