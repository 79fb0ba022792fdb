/*
 * Shows a card for each subject, filled from the LMS response stored under that subject's id, and
 * reports taps through a listener. The subject list and the id-to-response map are the caller's
 * own objects, which addLMSObject later grows. The list sets the row count and the map supplies
 * each row's content. Card backgrounds come from a stack of colour resources that is refilled
 * whenever it runs out, and each holder keeps the first colour it receives.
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

import atpl.cc.collegeone.restClasses.LMSResponse;
import atpl.cc.collegeone.restClasses.SubjectClass;

import com.college.one.cbs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class LmsAdapter extends RecyclerView.Adapter<LmsAdapter.ViewHolder> {

    /**
     * Compared against a card's tag; a card tagged with this value, or not tagged yet, gets a new
     * colour on bind.
     */
    public final int DEFAULT_COLOR = 90;
    private Context context;
    private ArrayList<SubjectClass> subjectClasses;
    private HashMap<String, LMSResponse> subjectsLMS;
    /**
     * Colour resource ids still to hand out; one is popped per newly coloured card, and fillColors
     * rebuilds the stack when it is empty.
     */
    private Stack<Integer> colores;
    private OnItemSelectedInterface onItemSelectedInterface;

    public LmsAdapter(Context context, ArrayList<SubjectClass> subjectClasses, HashMap<String, LMSResponse> subjectsLMS) {
        this.context = context;
        this.subjectClasses = subjectClasses;
        this.subjectsLMS = subjectsLMS;
        fillColors();
    }

    public void setOnItemSelected(OnItemSelectedInterface onItemSelectedInterface) {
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

        final SubjectClass subjectClass = subjectClasses.get(position);
        // Rows are keyed by subject id, so a subject with no map entry still counts in
        // getItemCount but binds nothing here, and its holder is left untouched.
        LMSResponse lmsResponse = subjectsLMS.get(subjectClass.getId());

        if (lmsResponse != null && subjectClass != null) {
            // Only the first element of the response's data list feeds the card's text, so an
            // empty list is skipped too.
            if (lmsResponse.getData() != null && lmsResponse.getData().size() > 0) {

                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemSelectedInterface != null) {
                            // The map is read again when the tap happens, instead of reusing
                            // lmsResponse, so the listener gets whatever is stored for that id at
                            // click time.
                            onItemSelectedInterface.OnItemSelected(subjectsLMS.get(subjectClass.getId()));
                        }
                    }
                });
                if (colores.empty()) {
                    fillColors();
                }

                // The tag stores the colour already applied, so a recycled holder keeps its colour
                // when rebound to another row; colours follow holders, not positions.
                if (holder.cardView.getTag() == null || DEFAULT_COLOR == ((Integer) holder.cardView.getTag())) {
                    Integer color = colores.pop();
                    holder.cardView.setBackgroundColor(ContextCompat.getColor(context, color));
                    holder.cardView.setTag(color);
                }

                holder.title.setText(lmsResponse.getData().get(0).getSubject());
                holder.subtitle.setText(lmsResponse.getData().get(0).getSemester());
                holder.gradeGroup.setText(lmsResponse.getData().get(0).getStudent_group());
                holder.footer.setVisibility(View.GONE);

                holder.icon.setImageResource(getIconWithId(subjectClass.getId()));

            }
        }
    }

    /**
     * Maps a subject id string to its icon drawable and falls back to the white app logo for any
     * id not listed, including null. For example, "94" gives atomic, "98" gives sport and "5"
     * gives the logo.
     */
    private int getIconWithId(String id) {
        int res = R.drawable.app_logo_white_lq;

        if ("182".equals(id)) {

            res = R.drawable.sport;

        } else if ("182".equals(id)) {

            res = R.drawable.sport;
        } else if ("104".equals(id)) {
            res = R.drawable.creativity;
        } else if ("102".equals(id)) {

            res = R.drawable.care;
        } else if ("100".equals(id)) {

            res = R.drawable.language;
        } else if ("98".equals(id)) {

            res = R.drawable.sport;
        } else if ("96".equals(id)) {

            res = R.drawable.open_book;
        } else if ("94".equals(id)) {

            res = R.drawable.atomic;
        } else if ("92".equals(id)) {

            res = R.drawable.abc;
        } else if ("90".equals(id)) {

            res = R.drawable.math;
        } else if ("64".equals(id)) {

            res = R.drawable.social_icon;
        } else if ("62".equals(id)) {

            res = R.drawable.spain;
        }

        return res;
    }

    @Override
    public int getItemCount() {
        return subjectClasses.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private CardView cardView;
        private TextView title;
        private TextView subtitle;
        private TextView footer;
        private ImageView icon;
        private TextView gradeGroup;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView;
            cardView = itemView.findViewById(R.id.card_subject);
            title = itemView.findViewById(R.id.subject_title);
            subtitle = itemView.findViewById(R.id.subject_period);
            footer = itemView.findViewById(R.id.subject_teacher);
            icon = itemView.findViewById(R.id.subject_icon);
            gradeGroup = itemView.findViewById(R.id.subject_grade_broupr);
        }
    }

    /**
     * Replaces the stack with a fresh one holding 19 colours. Because pop takes the last push
     * first, the first cards get grey_600, then orange_800, then lime_600, and red_300 comes out
     * nineteenth.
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

    /**
     * Adds a subject and its response only when its id is not already a key, so a second call with
     * the same id is ignored and does not replace the stored response. The list and the map are
     * both updated before notifyDataSetChanged redraws every row.
     */
    public void addLMSObject(SubjectClass sc, LMSResponse lmsResponse) {
        if (!subjectsLMS.containsKey(sc.getId())) {
            subjectClasses.add(sc);
            subjectsLMS.put(sc.getId(), lmsResponse);
            notifyDataSetChanged();
        }
    }

    /**
     * Callback that receives the full response of the tapped subject.
     */
    public interface OnItemSelectedInterface {
        void OnItemSelected(LMSResponse lmsResponse);
    }
}
