/*
 * Home screen that shows the stored user's customer card. onCreateView reads the local user row
 * and makes one read of the operator's data node in the Realtime Database. It fills the views from
 * the customer whose STB matches the stored box id, then reveals the layout and hides the progress
 * bar. The read happens once per view creation, so later database changes show only when the view
 * is created again.
 */
package info.androidhive.cablenetwork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class HomeFragment extends Fragment {
    private TextView name;
    private TextView mobile;
    private TextView status;
    private TextView stb;
    private TextView circle;
    private ProgressBar progressBar;
    private TextView prev;
    private TextView due;
    private RelativeLayout layout;

    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the host activity's title when the fragment is created, before its view exists.
        getActivity().setTitle("Home");
        //you can set the title for your toolbar here for different fragments different titles
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home,container,false);

        circle = (TextView)view.findViewById(R.id.home_circle);
        layout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        // Stays hidden, with the progress bar showing, until a matching customer arrives. If no
        // child matches, it stays hidden; a failed read hides the progress bar.
        layout.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) view.findViewById(R.id.pBar);
        name = (TextView)view.findViewById(R.id.home_name);
        status  = (TextView) view.findViewById(R.id.home_account_status);
        mobile = (TextView)view.findViewById(R.id.home_mobile_no);
        stb = (TextView)view.findViewById(R.id.home_stb);
        due = (TextView)view.findViewById(R.id.home_due_date);
        prev = (TextView)view.findViewById(R.id.home_prev_payment);

        DBHelper helper = new DBHelper(getContext());
        // getUser returns null on an empty table, so this screen needs a stored user row.
        this.user = helper.getUser();
        Query query = FirebaseDatabase.getInstance().getReference("operator/"+this.user.getmOperatorUid()).child("data");
        // A single read: the listener fires once with the whole data node and is then dropped, so
        // nothing needs removing when the view goes away.
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each matching child rewrites every view, so with duplicates the last match is
                // shown.
                for(DataSnapshot snap: dataSnapshot.getChildren()){
                    Customers customer = snap.getValue(Customers.class);
                    if(customer.getSTB().equals(HomeFragment.this.user.getmStb())) {
                        // A value of 0 shows Active, and any other value shows Inactive.
                        if(customer.isActive() == 0){
                            status.setText("Active");
                        }
                        else{
                            status.setText("Inactive");
                        }
                        // charAt(0) needs a non-empty first name; the circle shows that one
                        // letter.
                        circle.setText(String.valueOf(customer.getmFirstName().charAt(0)));
                        name.setText(customer.getmFirstName() + "\n" + customer.getmLastName());
                        mobile.setText(String.valueOf(customer.getmPhoneNo()));
                        stb.setText(customer.getSTB());
                        // Dates print as day/month/year with no zero padding, so day 5 of month 3
                        // starts 5/3/. due shows the computed next date and prev the record's
                        // current date.
                        due.setText(customer.getNxt_date() + "/" + customer.getNxt_month() + "/" + customer.getNxt_year());
                        prev.setText(customer.getCur_date() + "/" + customer.getCur_month() + "/" + customer.getCur_year());
                        layout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                progressBar.setVisibility(View.INVISIBLE);
                // The toast takes its context from the progress bar view.
                Toast.makeText(progressBar.getContext(), "Error "+databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }
}
