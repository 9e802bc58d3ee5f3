package info.androidhive.cablenetwork;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * Binds bills to cards. Each row's label comes from labels at the same position, so labels must
 * hold at least as many entries as list.
 */
public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillHolder> {
    private List<bill> list;
    private List<String> labels;
    private Context mContext;

    public BillAdapter(List<bill> list,List<String> labels,Context mContext) {
        this.list = list;
        this.labels = labels;
        this.mContext = mContext;
    }

    @Override
    public BillHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bill_layout, parent, false);
        return new BillHolder(view);
    }

    @Override
    public void onBindViewHolder(BillHolder holder, int position) {

        bill mBill = list.get(position);
        holder.label.setText(labels.get(position));
        holder.date.setText(mBill.getFrom()+" to "+mBill.getTo());

    }

    @Override
    public int getItemCount() {
        // The row count follows list alone, while labels are read at the same positions without a
        // size check.
        return list.size();
    }

    class BillHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView label;
        private TextView date;

        public BillHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.bill_card_label);
            date = (TextView) itemView.findViewById(R.id.bill_card_date);

            // The whole card is the click target, not only the label.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Sends the label text as the card shows it when clicked. BillViewActivity uses it to
            // pick which bill to load.
            Intent intent = new Intent(mContext, BillViewActivity.class);

            //Names of extra data would be "label"
            intent.putExtra("label",label.getText().toString());

            //Launching new activity
            mContext.startActivity(intent);

            Toast.makeText(mContext, "Clicked", Toast.LENGTH_SHORT).show();
        }
    }
}
