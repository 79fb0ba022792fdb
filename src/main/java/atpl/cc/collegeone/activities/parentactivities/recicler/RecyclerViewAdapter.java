/*
 * Shows a list of payment methods as rows with an icon, a name and a second text line, working
 * from the list and context given at construction. RecyclerView asks getItemCount for the size,
 * onCreateViewHolder inflates one row layout and caches its three views in a ViewHolder, and
 * onBindViewHolder fills those views for a position. The second line shows the account type for
 * bank accounts and the expiry date for everything else, and the icon is chosen from the type
 * first and then from the brand.
 */
package atpl.cc.collegeone.activities.parentactivities.recicler;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>{

    private static final String TAG = "RecyclerViewAdapter";

    //vars
    private ArrayList<PaymentMethodModel> paymentMethodModel;
    private Context mContext;

    public RecyclerViewAdapter(Context context, ArrayList<PaymentMethodModel> paymentMethods) {

        // The adapter keeps the caller's list itself, so later changes to that list appear only
        // after a notify call.
        paymentMethodModel = paymentMethods;
        mContext = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent lets the row's layout params apply, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        Log.d(TAG, "onBindViewHolder: called.");

        // This is the fallback icon. A card whose brand matches no case below, such as "MAESTRO",
        // keeps it.
        int image = R.drawable.card_discover_network;
        // A String switch compares with equals, so "Bank Account" in another case goes to default,
        // and a null type throws a NullPointerException.
        switch (paymentMethodModel.get(position).getType()){
            case "bank account":
                holder.expireDate.setText(paymentMethodModel.get(position).getAccount_type());
                image = R.drawable.bank_transfer;
                break;
            default:
                holder.expireDate.setText(paymentMethodModel.get(position).getExpireDate());
                // Brands must match exactly in upper case. The ADDCARD and ADDBANK values choose
                // the add icons instead of a network logo.
                switch (paymentMethodModel.get(position).getBrand()){
                    case "VISA":
                        image = R.drawable.card_visa;
                        break;
                    case "MASTERCARD":
                        image = R.drawable.card_master_card;
                        break;
                    case "AMERICAN EXPRESS":
                        image = R.drawable.card_ae;
                        break;
                    case "DISCOVER":
                        image = R.drawable.card_discover_network;
                        break;
                    case "JCB":
                        image = R.drawable.card_jcb;
                        break;
                    case "DINERS CLUB":
                        image = R.drawable.card_diners;
                        break;
                    case "UNKNOWN":
                        image = R.drawable.card_discover_network;
                        break;
                    case "ADDCARD":
                        image = R.drawable.card_add;
                        break;
                    case "ADDBANK":
                        image = R.drawable.bank_transfer_add;
                        break;
                }
                break;
        }

        holder.image.setImageResource(image);
        holder.name.setText(paymentMethodModel.get(position).getName());

        // A new listener is set on each bind and replaces the one from the row's previous use. It
        // captures the position passed to this bind.
        holder.image.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                    // This rebinds every row, which also sets up fresh listeners.
                    notifyDataSetChanged();
                Log.d(TAG, "onClick: clicked on an image: " + paymentMethodModel.get(position).getName());

            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return paymentMethodModel.size();
    }

    /**
     * Looks up the three child views once for each inflated row, so binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView name, expireDate;
        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_view);
            name = itemView.findViewById(R.id.name);
            expireDate = itemView.findViewById(R.id.expireDate);
        }
    }

}
