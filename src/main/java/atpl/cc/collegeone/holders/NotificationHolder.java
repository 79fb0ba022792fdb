package atpl.cc.collegeone.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zerobranch.layout.SwipeLayout;

/**
 * Notification row wrapped in a SwipeLayout. Each field is null if the layout lacks its id, and
 * eraseSection is never looked up here.
 */
public class NotificationHolder extends RecyclerView.ViewHolder{

        public TextView title, subtitle, third_line, teacher_name;
        public ImageView image, deleteIcon;
        public RelativeLayout eraseSection;
        public LinearLayout notificationSeccion;
        public View root;
        public SwipeLayout swipeLayout;

        public NotificationHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            // This id comes from the imported androidx.media R class. The ids below name the app's
            // R class in full.
            title = (TextView) root.findViewById(R.id.title);
            subtitle = (TextView) root.findViewById(com.college.one.cbs.R.id.subtitle);
            image = (ImageView) root.findViewById(com.college.one.cbs.R.id.image);
            third_line = (TextView) root.findViewById(com.college.one.cbs.R.id.third_line);
            teacher_name = (TextView) root.findViewById(com.college.one.cbs.R.id.teacher_name);
            notificationSeccion = (LinearLayout) root.findViewById(com.college.one.cbs.R.id.notification_seccion);
            // The delete icon is the view with id right_view inside the swipe layout.
            deleteIcon = (ImageView) root.findViewById(com.college.one.cbs.R.id.right_view);
            swipeLayout = (SwipeLayout) root.findViewById(com.college.one.cbs.R.id.swipe_layout);
        }

}
