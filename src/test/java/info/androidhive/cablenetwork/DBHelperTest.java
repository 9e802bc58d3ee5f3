/*
 * Exercises DBHelper's storage of the user and the customer key on Robolectric's application
 * context.
 */
package info.androidhive.cablenetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    /**
     * A shared builder for a User with both fields set, which BillViewActivityTest uses as well.
     */
    static User user(String stb, String operatorUid) {
        User user = new User();
        user.setmStb(stb);
        user.setmOperatorUid(operatorUid);
        return user;
    }

    @Test
    public void keepsTheFirstUserOfAnStb() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.addUser(user("111", "op1"));
        helper.addUser(user("111", "op2"));
        assertEquals("111", helper.getUser().getmStb());
        assertEquals("op1", helper.getUser().getmOperatorUid());
    }

    @Test
    public void storesTheCustomerKeyAndEmptiesBothTables() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        helper.addKey("key1");
        assertEquals("key1", helper.getCustomerKey());
        helper.addUser(user("111", "op1"));
        helper.emptyTable();
        assertNull(helper.getUser());
        assertNull(helper.getCustomerKey());
    }
}
