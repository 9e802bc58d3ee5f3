/*
 * Signs in through MainActivity's form against a JSON database, then checks the home fields, the
 * bill rows and the row click that opens BillViewActivity. useDatabase writes the JSON that Query
 * reads, and text reads a TextView. BillViewActivityTest uses both helpers.
 */
package info.androidhive.cablenetwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Writes the database file, with ' for ", and points the Firebase replacement at it. */
    static void useDatabase(String json) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        // Single quotes become double quotes here, so no value may hold an apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
        // Query reads the file this property names on each read.
        System.setProperty("firebase.database", file.getPath());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsTheAccountAndItsBills() throws Exception {
        // Two customers sit under op1 and only b has STB 111, so the home fields must come from b,
        // not a.
        useDatabase("{'operator': {'op1': {'data': {"
                + "'a': {'mFirstName': 'Asha', 'mLastName': 'Rao', 'stb': '222', 'active': 1},"
                + "'b': {'mFirstName': 'Ravi', 'mLastName': 'Kumar', 'mPhoneNo': '98765', 'stb': '111', 'active': 0,"
                + " 'nxt_date': 5, 'nxt_month': 2, 'nxt_year': 2027}}}},"
                + "'customer': {'111': {'bills': {"
                + "'Jan': {'from': '1/1/2027', 'to': '31/1/2027'}, 'Feb': {'from': '1/2/2027', 'to': '28/2/2027'}}}}}");
        // No user is stored yet, so the sign-in layout is shown.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.sign_in_stb)).setText("111");
        ((EditText) activity.findViewById(R.id.sign_in_operator)).setText("op1");
        activity.findViewById(R.id.sign_in).performClick();
        // The database reads are posted to the main looper, and idling it delivers their snapshots
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ravi\nKumar", text(activity, R.id.home_name));
        // b has active 0, and the expected status is Active.
        assertEquals("Active", text(activity, R.id.home_account_status));
        assertEquals("111", text(activity, R.id.home_stb));
        assertEquals("5/2/2027", text(activity, R.id.home_due_date));

        RecyclerView bills = (RecyclerView) activity.findViewById(R.id.bill_list);
        // getChildren orders bill keys as strings, so Feb comes before Jan and Jan is row 1.
        assertEquals(2, bills.getChildCount());
        assertEquals("1/1/2027 to 31/1/2027", ((TextView) bills.getChildAt(1).findViewById(R.id.bill_card_date)).getText().toString());
        bills.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillViewActivity.class.getName(), started.getComponent().getClassName());
        // The clicked row passes its key as the label extra.
        assertEquals("Jan", started.getStringExtra("label"));
    }
}
