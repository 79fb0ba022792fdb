/*
 * Shows study material files as icons chosen by file-name extension, and reports a tap on an icon
 * to the ActionInterface as a SELECTED event with that StudieMaterialFile. Four FileFilter classes
 * each hold a fixed extension list and accept a File whose lowercased name ends with any entry.
 * onBindViewHolder builds a File from the material's path and runs the filters to pick the
 * drawable. The filters test only the name, so the file need not exist on disk.
 */
package atpl.cc.collegeone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.StudieMaterialFile;
import atpl.cc.collegeone.utils.Enums;

import com.college.one.cbs.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileViewHolder> {

    private ArrayList<StudieMaterialFile> files;
    private ActionInterface actionInterface;

    public FilesAdapter(ArrayList<StudieMaterialFile> files, ActionInterface actionInterface) {
        this.files = files;
        this.actionInterface = actionInterface;
    }


    /**
     * Accepts names ending in pdf, txt, doc, zip or rar after lowercasing, so "Notes.PDF" passes.
     * The suffix is tested without a dot, so both "manual.doc" and "xdoc" match.
     */
    public static class DocumentFileFilter implements FileFilter {
        private final String[] okFileExtensions =
                new String[]{"pdf", "txt", "doc", "zip", "rar"};

        /**
         * Stored by the constructor, but accept tests the File passed to it instead.
         */
        File file;

        public DocumentFileFilter(File f) {
            this.file = f;
        }

        /**
         * Returns true at the first matching extension. A name that ends in none of them,
         * including an empty name, gives false.
         */
        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Uses the same lowercase suffix test over audio, m4a, amr and opus, so "voice.OPUS" is
     * accepted.
     */
    public static class AudioFileFilter implements FileFilter {
        private final String[] okFileExtensions =
                new String[]{"audio", "m4a", "amr", "opus"};
        File file;

        public AudioFileFilter(File f) {
            this.file = f;
        }


        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Uses the same suffix test over mp4, avi, mov and gif, so "clip.gif" is grouped with video
     * rather than with images.
     */
    public static class VideoFileFilter implements FileFilter {
        private final String[] okFileExtensions =
                new String[]{"mp4", "avi", "mov", "gif"};
        File file;

        public VideoFileFilter(File f) {
            this.file = f;
        }


        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * FileFilter that accepts only files whose names end in jpg, jpeg or png.
     */
    public static class ImageFileFilter implements FileFilter {

        // List of acceptable file extensions.
        private final String[] okFileExtensions =
                new String[]{"jpg", "jpeg", "png"};
        File file;

        public ImageFileFilter(File f) {
            this.file = f;
        }


        /**
         * Lowercasing first lets "IMG_01.JPG" match jpg.
         */
        public boolean accept(File file) {
            for (String extension : okFileExtensions) {
                if (file.getName().toLowerCase().endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Holds the inflated item view as root and the ImageView with id icon, whose image and click
     * listener onBindViewHolder sets.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView icon;

        public FileViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(R.id.icon);
        }
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, final int position) {
        // getFile() must return a path, because new File(null) throws NullPointerException, and
        // this call is outside the try below.
        final StudieMaterialFile materialFile = files.get(position);
        final File file = new File(materialFile.getFile());
        // An exception while picking the icon is caught and ignored, so binding still goes on to
        // set the click listener.
        try {
            // Filters are tried in order image, video, audio, document, and the first match sets
            // the icon; for example, "clip.mp4" gets ic_movie. A name that matches none gets the
            // layout's ic_dot.
            if (new ImageFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.ic_photo);
            } else if (new VideoFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.ic_movie);
            } else if (new AudioFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.ic_doc);
            } else if (new DocumentFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.ic_pdf);
            } else if (new VideoFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.video);
            } else if (new AudioFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.audio);
            } else if (new DocumentFileFilter(file).accept(file)) {
                holder.icon.setImageResource(R.drawable.doc);
            } else {
                holder.icon.setImageResource(R.drawable.ic_dot);
            }
        } catch (Exception e) {

        }
        // Set on every bind so a recycled holder reports the file now at this position. With no
        // ActionInterface, the tap does nothing.
        holder.icon.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.SELECTED, materialFile);
            }
        });


    }


    @Override
    public int getItemCount() {
        return files.size();
    }
}
