/*
 * Shows a class's marks as a four-column table, with a header row at position 0 and one mark per
 * later row, so the count is one more than the number of marks. Each mark value is rendered as
 * HTML and coloured by the colour name found in its raw text. Marks of type 2 also get a letter
 * grade worked out from their numeric value.
 */
package atpl.cc.collegeone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import atpl.cc.collegeone.restClasses.MarkForClass;

import com.college.one.cbs.R;

import java.util.ArrayList;

public class SameSizeAdapter extends BaseAdapter {

    private ArrayList<MarkForClass> markForClasses;
    private Context context;

    public SameSizeAdapter(ArrayList<MarkForClass> markForClasses, Context context) {
        this.markForClasses = markForClasses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return markForClasses.size() + 1;
    }

    @Override
    public MarkForClass getItem(int i) {
        // Always null; rows are read by position in getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView;
        rowView= LayoutInflater.from(context).inflate(R.layout.same_size_label, null);
        TextView first = rowView.findViewById(R.id.first);
        TextView second = rowView.findViewById(R.id.second);
        TextView third = rowView.findViewById(R.id.third);
        TextView fourth = rowView.findViewById(R.id.fourth);

        MarkForClass mark= null;

        // Row 0 is the column header, marks start at row 1
        if(i == 0){
            first.setText("Date");
            second.setText("Assigment");
            third.setText("Mark Value");
            fourth.setText("Teacher");
        }
        else{
            mark = markForClasses.get(i - 1);
            first.setText(mark.getDate());
            second.setText(mark.getAssignment());
            // The colour comes from the raw mark text, before it is rendered, so a colour name
            // inside its markup is what decides it.
            final int color = getTextColor(mark.getMark_value());
            third.setTextColor(color);
            fourth.setText(mark.getTeacher());
            int markTypeId = mark.getMark_type_id();
            final Spanned indicado;

            switch (markTypeId) {
                case 2:
                    // Type 2 shows the value as a percentage followed by its letter grade, so a
                    // value of 85 becomes "85%/B". Every other type shows the value alone.
                    indicado = Html.fromHtml(mark.getMark_value() + "%/" + getMarkPromedy(mark));
                    break;
                case 3:
                    indicado = Html.fromHtml(mark.getMark_value());
                    break;
                case 4:
                    indicado = Html.fromHtml(mark.getMark_value());
                    break;
                case 5:
                    indicado = Html.fromHtml(mark.getMark_value());
                    break;
                case 6:
                    indicado = Html.fromHtml(mark.getMark_value());
                    break;
                default:
                    indicado = Html.fromHtml(mark.getMark_value());
                    break;
            }
            third.setText(indicado);
            third.setTextColor(color);
        }
        return rowView;
    }

    /**
     * Strips the HTML from the mark value and parses what is left as a number. Text that doesn't
     * parse leaves 0, which gives "F". The cut-offs are 90 for A, 80 for B, 70 for C and 60 for D,
     * so 72.5 gives "C" and 59.9 gives "F".
     */
    public String getMarkPromedy(MarkForClass mark) {
        Double markValue = 0d;
        try {
            markValue = Double.parseDouble(Html.fromHtml(mark.getMark_value()).toString());
        } catch (Exception ignored) {

        }
        String indicado = "D";
        if (markValue >= 90) {
            indicado = "A";
        } else if (markValue >= 80) {
            indicado = "B";
        } else if (markValue >= 70) {
            indicado = "C";
        } else if (markValue >= 60) {
            indicado = "D";
        } else {
            indicado = "F";
        }

        return indicado;
    }

    /**
     * Looks for colour names as substrings, checked in the order green, blue, yellow, orange, red,
     * and the first one found wins. A null value or one with none of these names gets dark gray.
     */
    public int getTextColor(String color) {
        if (color != null) {
            if (color.contains("green")) {
                return ContextCompat.getColor(context, R.color.green_attendace);
            } else if (color.contains("blue")) {
                return Color.BLUE;
            } else if (color.contains("yellow")) {
                return Color.YELLOW;
            } else if (color.contains("orange")) {
                return ContextCompat.getColor(context, R.color.orange_attendace);
            } else if (color.contains("red")) {
                return ContextCompat.getColor(context, R.color.red);

            }
        }
        return ContextCompat.getColor(context, R.color.dark_gray_color);
    }
}
