/*
 * Shows a list that mixes date headings with notifications, and each entry's isTitle flag chooses
 * between the date layout and the notification layout. getItemViewType maps the flag to TITLE_TYPE
 * or BODY_TYPE, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder by the same flag, so all three must agree. A notification row reports a title tap as
 * SELECTED, and a delete icon tap while swiped open as DELETE, to the ActionInterface.
 */
package atpl.cc.collegeone.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.holders.NotificationHolder;
import atpl.cc.collegeone.holders.TitleHolder;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeNotification;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;
import com.zerobranch.layout.SwipeLayout;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public class NotificationsAdapter extends RecyclerView.Adapter {

    /**
     * View type values. Any type other than BODY_TYPE gets the date heading layout.
     */
    public static int BODY_TYPE = 1;
    public static int TITLE_TYPE = 0;

    /**
     * LinkedList.get walks the list, so each bind costs time in proportion to the position.
     */
    private LinkedList<CollegeNotification> notifications;
    private ActionInterface actionInterface;

    public NotificationsAdapter(LinkedList<CollegeNotification> notifications, ActionInterface actionInterface) {
        this.notifications = notifications;
        this.actionInterface = actionInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == BODY_TYPE)
            return new NotificationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_layout, parent, false));
        else
            return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.date_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry's isTitle flag must match the holder type chosen in getItemViewType, or the
        // cast below throws ClassCastException.
        CollegeNotification notification = notifications.get(position);
        if (notification != null) {
            if(notification.isTitle()) {
                TitleHolder  titleHolder = (TitleHolder) holder;
                //Los titles
                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                // Any exception from formatting the real date shows the error_on_date text
                // instead.
                try {
                    titleHolder.title.setText(formatter.format(notification.getReal_date()));
                } catch (Exception e) {
                    titleHolder.title.setText(R.string.error_on_date);
                }
            } else {
                NotificationHolder notificationHolder = (NotificationHolder) holder;
                //Body
                notificationHolder.notificationSeccion.setVisibility(View.VISIBLE);
                // Type 1 shows only the title and the school subtitle. Every other type also shows
                // the description, a subject line, the teacher and the anonimo image.
                if(notification.getNotification_type() == 1) {
                    notificationHolder.title.setText(notification.getTitle());
                    notificationHolder.subtitle.setText(notification.getSubTitleForSchools());
                    notificationHolder.third_line.setVisibility(View.GONE);
                    notificationHolder.teacher_name.setVisibility(View.GONE);
                } else {
                    notificationHolder.image.setImageResource(R.drawable.anonimo);
                    notificationHolder.third_line.setVisibility(View.VISIBLE);
                    notificationHolder.teacher_name.setVisibility(View.VISIBLE);
                    notificationHolder.title.setText(notification.getTitle());
                    notificationHolder.subtitle.setText(notification.getDescription());
                    notificationHolder.third_line.setText(("Subjet: " + notification.getSubject()));
                    notificationHolder.teacher_name.setText(notification.getTeacher());
                }
                // This is the closed-row state, in which a title tap selects the notification.
                notificationHolder.title.setOnClickListener(v -> {
                    if (actionInterface != null) {

                        actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, notification);

                    }
                });
                // onOpen and onClose swap which tap is live: opening enables delete and silences
                // the title, and closing does the reverse, so only one action is reachable at a
                // time. The listener is replaced on every bind so it refers to the current
                // notification.
                notificationHolder.swipeLayout.setOnActionsListener(new SwipeLayout.SwipeActionsListener() {
                    @Override
                    public void onOpen(int direction, boolean isContinuous) {
                        notificationHolder.deleteIcon.setOnClickListener(view -> {
                            if (actionInterface != null) {
                                actionInterface.OnActionSelected(Enums.ACCIONES.DELETE, notification);
                            }
                        });
                        // While open, tapping the title does nothing
                        notificationHolder.title.setOnClickListener(v -> {});

                    }

                    @Override
                    public void onClose() {
                        notificationHolder.deleteIcon.setOnClickListener(view -> {});
                        notificationHolder.title.setOnClickListener(v -> {
                            if (actionInterface != null) {

                                actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, notification);
                            }
                        });
                    }
                });
                // A recycled holder may still be open for its previous notification.
                notificationHolder.swipeLayout.close(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Returns the entry at a position, including date headings, and throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    public CollegeNotification getItemAt(int pos) {
        return notifications.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        return notifications.get (position).isTitle() ? TITLE_TYPE: BODY_TYPE;
    }

}
