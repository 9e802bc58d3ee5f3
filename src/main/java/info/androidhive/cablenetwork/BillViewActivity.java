/*
 * Shows one bill for the set-top box stored in the local user row, and can save the screen as an
 * image. onCreate takes the bill label from the launching intent and reads the box id and operator
 * UID through DBHelper. It then attaches four Realtime Database listeners that fill the customer,
 * bill cycle, operator name and firm name views when their data arrives and again each time it
 * changes. Each reference and listener is kept in a field so that onDestroy can detach all four.
 * Tax figures come from BillCalculations applied to the customer's base price, and tapping the
 * print view calls takeScreenshot.
 */
package info.androidhive.cablenetwork;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Date;

public class BillViewActivity extends Activity {
    private TextView firm_name;
    private TextView name;
    private TextView phoneNo;
    private TextView bill_cycle;
    private TextView due_date;
    private TextView operator_name;
    private TextView base_plan;
    private TextView stb;
    private TextView previous_total;
    private TextView previous_payment;
    private TextView current_charges;
    private TextView amount_payable;
    private TextView sgst;
    private TextView cgst;
    private TextView total;
    private TextView print;
    /**
     * Static, so one set is shared by every instance of this screen. onCreate resets all four to
     * 0, and each listener sets its own flag to 1 once it has shown its data.
     */
    private static int customerLoaded;
    private static int billLoaded;
    private static int operatorNameLoaded;
    private static int firmNameLoaded;
    /**
     * The four lasting reads, kept so that onDestroy can remove their listeners.
     */
    private DatabaseReference customerReference;
    private DatabaseReference billReference;
    private DatabaseReference operatorNameReference;
    private DatabaseReference firmNameReference;
    private ValueEventListener customerListener;
    private ValueEventListener billListener;
    private ValueEventListener operatorNameListener;
    private ValueEventListener firmNameListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_view);

        firm_name = (TextView)findViewById(R.id.bill_firm_name);
        name = (TextView)findViewById(R.id.bill_name);
        phoneNo = (TextView)findViewById(R.id.bill_phone_no);
        bill_cycle = (TextView)findViewById(R.id.bill_cycle);
        due_date = (TextView)findViewById(R.id.bill_due);
        previous_total = (TextView)findViewById(R.id.bill_previous_total);
        previous_payment = (TextView)findViewById(R.id.bill_previous_payment);
        current_charges = (TextView)findViewById(R.id.current_charges);
        amount_payable = (TextView)findViewById(R.id.amount_payable);
        base_plan = (TextView)findViewById(R.id.platinum);
        sgst = (TextView)findViewById(R.id.sgst);
        cgst = (TextView)findViewById(R.id.cgst);
        total = (TextView)findViewById(R.id.total_payable);
        operator_name = (TextView)findViewById(R.id.bill_operator);
        stb = (TextView)findViewById(R.id.bill_stb);
        print = (TextView)findViewById(R.id.billPrint);

        // Stays null when the intent has no label extra, and the bill path below then ends in the
        // text null.
        String billLabel = null;
        if(getIntent().hasExtra("label")){
            billLabel = getIntent().getStringExtra("label");
        }

        // getUser returns null when the user table has no rows, so this screen needs a
        // stored user row.
        stb.setText(new DBHelper(this).getUser().getmStb());


        // Asks for storage write access only when it is not yet granted and Android does not
        // advise showing a rationale, which is the case before the first request; 101 is the
        // request code. After the user has denied once, this screen does not ask again, and a
        // later screenshot write that fails lands in takeScreenshot's catch.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    101);
        }

        customerLoaded = 0;
        billLoaded = 0;
        operatorNameLoaded = 0;
        firmNameLoaded = 0;

        // This is a persistent listener, so every change under data/ runs it again and rewrites
        // the fields until onDestroy removes it.
        customerReference = FirebaseDatabase.getInstance().getReference("operator/"+new DBHelper(this).getUser().getmOperatorUid()+"/data/");
        customerListener = customerReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Scans every customer under the operator and fills the views from each child
                // whose STB equals the stored box id. If several match, the last one wins; if none
                // match, the views keep their layout text. The stored user is read from SQLite
                // again for each child.
                for(final DataSnapshot snap : dataSnapshot.getChildren()) {
                    final Customers customers = snap.getValue(Customers.class);
                    if(customers.getSTB().equals(new DBHelper(BillViewActivity.this).getUser().getmStb())){
                        name.setText(customers.getmFirstName()+" "+customers.getmLastName());
                        phoneNo.setText(customers.getmPhoneNo());
                        previous_payment.setText("0");
                        previous_total.setText("0");
                        // A later line overwrites this with the total as a decimal.
                        total.setText(String.valueOf(customers.getBasePrice()));

                        // Charges use the customer's base price as the tax-inclusive total.
                        BillCalculations solution = new BillCalculations(customers.getBasePrice());
                        // The long base price passes through double, so String.valueOf prints it
                        // with a decimal: 500 shows as 500.0.
                        current_charges.setText(String.valueOf(solution.getTotalFare()));

                        // DecimalFormat with ##.## rounds half-even to at most two decimals and
                        // drops trailing zeros. A base price of 500 gives a base fare of
                        // 423.728..., shown as 423.73, and an SGST of 38.135..., shown as 38.14; a
                        // price of 118 shows 100 and 9.
                        sgst.setText(new DecimalFormat("##.##").format(solution.getSGST()));
                        cgst.setText(new DecimalFormat("##.##").format(solution.getCGST()));
                        base_plan.setText(new DecimalFormat("##.##").format(solution.getBaseFare()));
                        amount_payable.setText(String.valueOf(solution.getTotalFare()));
                        total.setText(String.valueOf(solution.getTotalFare()));
                        customerLoaded = 1;
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Points at the single bill node named by the label. onDataChange maps that node onto bill
        // and runs again on each change to it.
        billReference = FirebaseDatabase.getInstance().getReference("customer/"+new DBHelper(this).getUser().getmStb()+"/bills/"+billLabel);
        billListener = billReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                bill mBill = dataSnapshot.getValue(bill.class);
                bill_cycle.setText(mBill.getFrom()+" to "+mBill.getTo());
                due_date.setText(mBill.getFrom());
                billLoaded = 1;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        operatorNameReference = FirebaseDatabase.getInstance().getReference("operator/"+new DBHelper(this).getUser().getmOperatorUid()+"/details/name");
        operatorNameListener = operatorNameReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The node is cast straight to CharSequence, so it must hold a string. A missing
                // node gives null, which TextView shows as empty text.
                operator_name.setText((CharSequence) dataSnapshot.getValue());
                operatorNameLoaded = 1;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        firmNameReference = FirebaseDatabase.getInstance().getReference("operator/"+new DBHelper(this).getUser().getmOperatorUid()+"/details/firm_name");
        firmNameListener = firmNameReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Same cast as for the operator name, so the firm_name node must also hold a
                // string.
                firm_name.setText((CharSequence) dataSnapshot.getValue());
                firmNameLoaded = 1;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creating screenshot
                takeScreenshot();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the four listeners registered in onCreate; without this the persistent
        // listeners would keep running and writing to this screen's views after it closes.
        customerReference.removeEventListener(customerListener);
        billReference.removeEventListener(billListener);
        operatorNameReference.removeEventListener(operatorNameListener);
        firmNameReference.removeEventListener(firmNameListener);
    }



    /**
     * Saves the window as a JPEG in external storage under /CableNetwork/, named by the date and
     * time, without spaces or colons.
     */
    private void takeScreenshot() {
        Date now = new Date();
        // Gives a 24-hour stamp in the form yyyy-MM-dd_HH-mm-ss. Two captures within the same
        // second get the same name, and FileOutputStream then overwrites the earlier file.
        CharSequence date = DateFormat.format("yyyy-MM-dd_HH-mm-ss", now);

        try {
            // image naming and path to include sd card appending name you choose for file
            String mPath = Environment.getExternalStorageDirectory().getPath()
                    + "/CableNetwork/";

            File file = new File(mPath);
            // mkdir makes only this last folder and returns false when it already exists. The
            // result is not checked, so an existing folder is fine, and a missing parent shows up
            // later when the stream opens.
            file.mkdir();
            mPath = mPath + date + ".jpg";

            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is on only for the copy. createBitmap takes its own copy, so the
            // bitmap stays valid after the next line disables and releases the cache.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // Quality 100 is the least lossy JPEG setting. The finally block closes the stream
                // even if compress or flush throws, and the outer catch then reports the error.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            Toast.makeText(this, "ScreenShot Captured", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            // Several errors may come out of file handling
            Toast.makeText(this, "Error "+e, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
