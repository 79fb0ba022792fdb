/*
 * Lists the items of a single LMS response, one card per element of its data list. It reuses the
 * subject card layout, showing the title and start date and hiding the subject icon. Taps report
 * the tapped item through the listener. Card colours come from a refilling colour stack, and each
 * holder keeps the first colour it receives.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LMSResponse;
import atpl.cc.collegeone.restClasses.SubjectClass;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.Stack;

public class LmsContentAdapter extends RecyclerView.Adapter<LmsContentAdapter.ViewHolder> {

    /**
     * Tag value that marks a card as still needing a colour; cards already tagged with a colour
     * resource keep it.
     */
    public final int DEFAULT_COLOR = 90;
    private Context context;
    private LMSResponse lmsResponse;
    private ArrayList<SubjectClass> subjectClasses;
    /**
     * Colour resources not yet handed out, refilled by fillColors when empty.
     */
    private Stack<Integer> colores;
    private OnMediaInterface onItemSelectedInterface;


    public LmsContentAdapter(Context context, LMSResponse response) {
        this.context = context;
        this.lmsResponse = response;

        fillColors();
    }

    public void setOnItemSelectedInterface(OnMediaInterface onItemSelectedInterface) {
        this.onItemSelectedInterface = onItemSelectedInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lms_item_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Positions index straight into the response's data list, whose size getItemCount reports.
        // That list must not be null, and this adapter announces no changes to it.
        final LMSObject lmsObject = lmsResponse.getData().get(position);
        if (lmsObject != null) {

            // INVISIBLE rather than GONE keeps the subject icon's space in the layout, so the text
            // stays where it sits on subject cards.
            holder.subjectIcon.setVisibility(View.INVISIBLE);

            // The lambda captures this row's object, so a tap reports the item bound at this
            // position.
            holder.root.setOnClickListener(v->{
                if (onItemSelectedInterface != null) {
                    onItemSelectedInterface.onMediaSelected(lmsObject);
                }
            });
            if (colores.empty()) {
                fillColors();
            }

            // The tag keeps the applied colour, so a recycled holder rebound to another item keeps
            // its colour; only untagged holders draw from the stack.
            if (holder.cardView.getTag() == null || DEFAULT_COLOR == ((Integer) holder.cardView.getTag())) {
                Integer color = colores.pop();
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, color));
                holder.cardView.setTag(color);
            }

            // String concatenation turns a null title or start date into the text "null" instead
            // of throwing.
            holder.title.setText("" + lmsObject.getTitle());
            holder.title.setTextColor(context.getResources().getColor(R.color.whitecolor));

            holder.subtitle.setText("" + lmsObject.getStart_date());
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.whitecolor));

            // Every visibility is set on each bind, so states left by an earlier item in a
            // recycled holder are overwritten.
            holder.title.setVisibility(View.VISIBLE);
            holder.footer.setVisibility(View.INVISIBLE);
            holder.gradeGroup.setVisibility(View.INVISIBLE);
            holder.subtitle.setVisibility(View.VISIBLE);

            // The media icon is shown only when the object has at least one file.
            if (lmsObject.getFiles() != null && lmsObject.getFiles().size() > 0) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lmsResponse.getData().size();
    }

    /**
     * Builds a new 19-colour stack; popping returns grey_600 first and red_300 last.
     */
    private void fillColors() {
        colores = new Stack<>();

        colores.push(R.color.red_300);
        colores.push(R.color.deep_purple_300);
        colores.push(R.color.light_blue_300);
        colores.push(R.color.green_300);

        colores.push(R.color.yellow_500);
        colores.push(R.color.deep_orange_300);
        colores.push(R.color.blue_grey_400);
        colores.push(R.color.pink_400);

        colores.push(R.color.indigo_400);
        colores.push(R.color.cyan_500);
        colores.push(R.color.light_green_700);
        colores.push(R.color.amber_600);

        colores.push(R.color.brown_300);
        colores.push(R.color.purple_300);
        colores.push(R.color.blue_300);
        colores.push(R.color.teal_400);

        colores.push(R.color.lime_600);
        colores.push(R.color.orange_800);
        colores.push(R.color.grey_600);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private CardView cardView;
        private TextView title;
        private TextView subtitle;
        private TextView footer;
        private ImageView icon;
        private ImageView subjectIcon;
        private TextView gradeGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            cardView = itemView.findViewById(R.id.card_subject);
            title = itemView.findViewById(R.id.subject_title);
            subtitle = itemView.findViewById(R.id.subject_period);
            footer = itemView.findViewById(R.id.subject_teacher);
            icon = itemView.findViewById(R.id.media_icon);
            gradeGroup = itemView.findViewById(R.id.subject_grade_broupr);
            subjectIcon = itemView.findViewById(R.id.subject_icon);
        }
    }

    /**
     * Callback that receives the single tapped LMS item.
     */
    public interface OnMediaInterface {
        void onMediaSelected(LMSObject lmsObject);
    }
}
