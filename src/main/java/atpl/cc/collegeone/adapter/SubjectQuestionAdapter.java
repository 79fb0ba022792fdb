/*
 * Shows quiz questions as colored rows, each with numbered question text, four radio-button
 * options and an answer panel that a tap on showAnswer opens or closes. Rows are filled from the
 * QuestionData list by position, and their background cycles through three colors.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import atpl.cc.collegeone.restClasses.QuestionData;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SubjectQuestionAdapter extends BaseAdapter {
    Context context;
    /**
     * Holds one value for the whole adapter rather than one per row, so it records the last tap on
     * any row: 0 after a panel opens and 1 after one closes.
     */
    int click = 1;
    int[] colors =  {R.color.lightgreen,R.color.yellow,R.color.sBlue,};
    ArrayList<QuestionData> qlist;

    public SubjectQuestionAdapter(Context context, ArrayList<QuestionData> qlist) {
        this.context = context;
        this.qlist = qlist;
    }

    @Override
    public int getCount() {
        return qlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        view = LayoutInflater.from(context).inflate(R.layout.custom_subjectquestion, null);
        FrameLayout showAnswer = view.findViewById(R.id.showAnswer);
        LinearLayout linAnswer = view.findViewById(R.id.linAnswer);
        // Each tap flips this row's linAnswer between VISIBLE and GONE and flips click to match.
        showAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any visibility other than VISIBLE counts as closed, so a panel that starts GONE
                // or INVISIBLE opens on the first tap.
                if (linAnswer.getVisibility() != View.VISIBLE){
                    linAnswer.setVisibility(View.VISIBLE);
                    click =0;
                }else {
                    linAnswer.setVisibility(View.GONE);
                    click =1;
                }
            }
        });
        // Colors repeat every three rows: position 5 gives 5 % 3 = 2, the sBlue color.
        view.setBackgroundResource(colors[position % colors.length]);

        TextView tvQuestiontxt = view.findViewById(R.id.tvQuestiontxt);
        RadioButton roption1 = view.findViewById(R.id.roption1);
        RadioButton roption2 = view.findViewById(R.id.roption2);
        RadioButton roption3 = view.findViewById(R.id.roption3);
        RadioButton roption4 = view.findViewById(R.id.roption4);


        roption1.setText(qlist.get(position).getOptionOne());
        roption2.setText(qlist.get(position).getOptionTwo());
        roption3.setText(qlist.get(position).getOptionThree());
        roption4.setText(qlist.get(position).getOptionFour());
        // Numbering starts at 1, so position 0 is shown as "1. " followed by the question.
        tvQuestiontxt.setText((position+1)+". "+qlist.get(position).getQuestion());
        return view;
    }
}
