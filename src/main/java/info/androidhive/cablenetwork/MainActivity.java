/*
 * Chooses the first screen from the user DBHelper holds. If it holds one, showHome runs at once.
 * If not, the sign-in form builds a User from its two fields, stores it and then calls showHome.
 * showHome puts HomeFragment in its container and rebuilds the bill list from each snapshot of the
 * STB's bills path.
 */
package info.androidhive.cablenetwork;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher. Asks for the STB number and the operator's UID until DBHelper holds a user, then shows
 * HomeFragment above the list of that STB's bills.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getUser gives null when nothing is stored, which leads to the sign-in form.
        User user = new DBHelper(this).getUser();
        if(user != null){
            showHome(user);
            return;
        }
        setContentView(R.layout.activity_sign_in);
        final EditText stb = (EditText)findViewById(R.id.sign_in_stb);
        final EditText operator = (EditText)findViewById(R.id.sign_in_operator);
        findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                user.setmStb(stb.getText().toString());
                user.setmOperatorUid(operator.getText().toString());
                // The user is stored before showHome, so the next launch skips the form.
                new DBHelper(MainActivity.this).addUser(user);
                showHome(user);
            }
        });
    }

    private void showHome(User user) {
        // This must come before the lookups below, because home_container and bill_list exist only
        // in activity_main.
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeFragment()).commit();

        final RecyclerView recyclerView = (RecyclerView)findViewById(R.id.bill_list);
        // Without a layout manager the RecyclerView shows no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each child of bills is one bill, and its key is the label that BillViewActivity loads.
        FirebaseDatabase.getInstance().getReference("customer/"+user.getmStb()+"/bills").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Both lists are filled in step, so index i of list and index i of labels describe
                // the same child.
                List<bill> list = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                for(DataSnapshot snap : dataSnapshot.getChildren()){
                    list.add(snap.getValue(bill.class));
                    labels.add(snap.getKey());
                }
                // A fresh adapter is made for each snapshot, so each change to the bills path
                // replaces the whole list.
                recyclerView.setAdapter(new BillAdapter(list, labels, MainActivity.this));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
