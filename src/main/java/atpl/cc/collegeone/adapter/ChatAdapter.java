/*
 * Chat list adapter that keeps messages in its own chatMessageList instead of ArrayAdapter's
 * storage. getCount and getItem are overridden to read that list. addMessage appends a message and
 * triggers a redraw. getView inflates a new row for every position. It makes one of the row's two
 * containers visible, depending on whether the message's sender id equals my_id.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.Message;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter  <Message>{

    private LinearLayout singleMessageContainer;
    private TextView chatText;
    private List<Message> chatMessageList = new ArrayList<Message>();
    SharedPreferences sp;
    String my_id = "";
    private String Msgfrom;
    String imagename = "";
    Context context;

    public ChatAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;

    }

    /**
     * Appends to the end and notifies, so messages appear in the order they are added.
     */
    public void addMessage(Message object) {
        chatMessageList.add(object);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.chatMessageList.size();
    }

    @Override
    public Message getItem(int index) {
        return this.chatMessageList.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.d("my_id", my_id + "myimage" + imagename);
        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated every time, so no visibility state carries over from a recycled
        // row.
        row = inflater.inflate(R.layout.custom_leftlayout, null);


        LinearLayout frmleftlayout = row.findViewById(R.id.frm_leftlayout);
        LinearLayout frmrightLayout = row.findViewById(R.id.frm_rightlayout);
        // The sender-id match is case-insensitive. Matching messages use the left container's
        // sender views, and all others use the right container's views. Only the chosen container
        // is made visible here; the other keeps the visibility set in the layout.
        if (my_id.equalsIgnoreCase(chatMessageList.get(position).getSenderId())) {
            frmleftlayout.setVisibility(View.VISIBLE);
            TextView text = row.findViewById(R.id.sender_text);
            ImageView imageView = row.findViewById(R.id.sender_image);
            text.setText(chatMessageList.get(position).getMessage());
        } else {
            frmrightLayout.setVisibility(View.VISIBLE);
            TextView text = row.findViewById(R.id.recr_text);
            ImageView imageView = row.findViewById(R.id.recr_image);
            text.setText(chatMessageList.get(position).getMessage());
        }
        Log.d("message", chatMessageList.get(position).getMessage());

        String msg_sender = chatMessageList.get(position).getSenderId() + "";

        Log.d("msg_sender", msg_sender);
        return row;
    }

}
