/*
 * Lists songs in rows that can expand into a range seekbar for trimming. A row tap reports its
 * song through SelectSongClickListener. setSelectedPosition marks one row and rebinds every row,
 * so only that row shows the done icon and seekbar; tapping the done icon reports
 * onFinalSongSelection. setupSeekbar reads each song's real duration from its file, fixes the
 * window to maxDurationSeconds, updates the time labels while the user drags, and reports the
 * final window through onRangeChanged.
 */
package app.editor.adapters;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.gifun.R;
import com.android.model.SongModel;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SongAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public List<SongModel> songs;
    /**
     * Length of the trim window in seconds; setupSeekbar multiplies it by 1000 to get the
     * seekbar's fixed gap.
     */
    public int maxDurationSeconds;
    /**
     * -1 means no row is expanded, since no adapter position equals it.
     */
    public int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row lets the previously selected row collapse as well as the new one
        // expand.
        notifyDataSetChanged();
    }
    public interface SongAdapterListener {
        void onSelectSongClick(SongModel songModel, int position);
        void onFinalSongSelection();
        void onRangeChanged(SongModel songModel, String startTime, String endTime, int leftValue, long start, long end);
    }
    /**
     * Used by both click listeners and by the final-value callback; it is set through the
     * constructor.
     */
    public SongAdapterListener listener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = null;
        try {
            convertView = inflater.inflate(R.layout.row_music, parent, false);
        } catch (Exception ex) {
            // A failed inflation is only printed, and convertView stays null for the holder.
            ex.printStackTrace();
        }
        return new SongViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder)holder;
        try {
            // The selected row shows the done icon and the seekbar. Other rows hide the icon but
            // keep its space (INVISIBLE) and remove the seekbar entirely (GONE).
            if(position == selectedPosition) {
                songViewHolder.songTitle.setSelected(true);
                songViewHolder.doneIcon.setVisibility(View.VISIBLE);
                songViewHolder.seekBarLayout.setVisibility(View.VISIBLE);
            } else {
                songViewHolder.songTitle.setSelected(false);
                songViewHolder.doneIcon.setVisibility(View.INVISIBLE);
                songViewHolder.seekBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            songViewHolder.songTitle.setText(songs.get(position).getTitle());

            // getTotDuration is treated as milliseconds. 3725000 gives 3725 s, which splits into 1
            // hour with 125 s left, then 2 minutes and 5 s, shown as 01:02:05. 185000 gives 03:05,
            // because hours is 0.
            long seconds = Long.parseLong(String.valueOf(songs.get(position).getTotDuration())) / 1000;
            long hours = seconds / 3600;
            seconds -= hours * 3600;
            long minutes = seconds / 60;
            seconds -= minutes * 60;

            String time;

            if (hours == 0) {
                time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            } else {
                time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            }

            songViewHolder.durationText.setText(time);


            // Listeners are recreated on each bind so that they carry this bind's position.
            songViewHolder.cellLayout.setOnClickListener(new SelectSongClickListener(this, position));
            songViewHolder.doneIcon.setOnClickListener(new FinalSelectClickListener(this));

            // Runs on every bind, so the file's metadata is read again each time a row scrolls
            // into view.
            setupSeekbar(songViewHolder, position);

        } catch (Exception ex) {
            // Any failure in these steps is printed, and the rest of the row keeps what it showed
            // before.
            ex.printStackTrace();
        }
    }

    public final void setupSeekbar(SongViewHolder viewHolder, final int position) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(songs.get(position).getPath());
            // extractMetadata returns the duration in milliseconds as text. Null or unparsable
            // text throws NumberFormatException, which is an IllegalArgumentException and is
            // therefore caught below.
            long timeInMilliSecond = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            // The seekbar's range is set through the library's setters and then applied
            viewHolder.rangeSeekbar.setMinValue(0.0F);
            viewHolder.rangeSeekbar.setMaxValue(timeInMilliSecond);
            // The fixed gap holds the two thumbs maxDurationSeconds apart; 30 becomes a 30000 ms
            // span.
            viewHolder.rangeSeekbar.setFixGap(maxDurationSeconds * 1000);
            viewHolder.rangeSeekbar.apply();

            // Fires while the user drags and only refreshes the two time labels; it reports
            // nothing to the listener.
            viewHolder.rangeSeekbar.setOnRangeSeekbarChangeListener((minValue, maxValue) -> {
                try {
                    // Uses the same split as the duration: a max of 95000 ms gives 0 h, 1 min and
                    // 35 s, shown as 01:35.
                    long endSeconds = (Long.parseLong(String.valueOf(maxValue))/1000);
                    long endHours = endSeconds / 3600;
                    endSeconds -= endHours * 3600;
                    long endMinutes = endSeconds / 60;
                    endSeconds -= endMinutes * 60;

                    long startSeconds = (Long.parseLong(String.valueOf(minValue))/1000);
                    long startHours = startSeconds / 3600;
                    startSeconds -= startHours * 3600;
                    long startMinutes = startSeconds / 60;
                    startSeconds -= startMinutes * 60;

                    String startTime;
                    String endTime;

                    if (startHours == 0) {
                        startTime = String.format(Locale.getDefault(), "%02d:%02d", startMinutes, startSeconds);
                    } else {
                        startTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", startHours, startMinutes, startSeconds);
                    }

                    if (endHours == 0) {
                        endTime = String.format(Locale.getDefault(), "%02d:%02d", endMinutes, endSeconds);
                    } else {
                        endTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", endHours, endMinutes, endSeconds);
                    }
                    viewHolder.startTimeText.setText(startTime);
                    viewHolder.endTimeText.setText(endTime);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            });

            // Fires when the drag ends and reports the window, always formatted as hh:mm:ss, so
            // 95000 ms becomes 00:01:35.
            viewHolder.rangeSeekbar.setOnRangeSeekbarFinalValueListener((minValue, maxValue) -> {
                try {
                    long endMilli = Long.parseLong(String.valueOf(maxValue));

                    long endSeconds = (endMilli/1000);
                    long endHours = endSeconds / 3600;
                    endSeconds -= endHours * 3600;
                    long endMinutes = endSeconds / 60;
                    endSeconds -= endMinutes * 60;

                    long startMilli = Long.parseLong(String.valueOf(minValue));

                    long startSeconds = (startMilli/1000);
                    long startHours = startSeconds / 3600;
                    startSeconds -= startHours * 3600;
                    long startMinutes = startSeconds / 60;
                    startSeconds -= startMinutes * 60;

                    String startTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", startHours, startMinutes, startSeconds);
                    String endTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", endHours, endMinutes, endSeconds);

                    // leftValue is the start in milliseconds truncated to int; start and end are
                    // the raw millisecond values.
                    listener.onRangeChanged(songs.get(position), startTime, endTime, minValue.intValue(), startMilli, endMilli);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            });
        } catch (IllegalArgumentException ex) {
            // Catches setDataSource rejecting the path as well as duration parse failures; in
            // either case the seekbar keeps whatever range it already had.
            ex.printStackTrace();
        } finally {
            try {
                // Placed in finally so the retriever is released whether or not setup succeeded.
                mediaMetadataRetriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public SongAdapter(Context c, ArrayList<SongModel> songs, SongAdapterListener listener, int maxDurationSeconds) {
        this.context = c;
        // The inflater is built once from this context and reused by every onCreateViewHolder
        // call.
        inflater = LayoutInflater.from(c);
        this.songs = songs;
        this.listener = listener;
        this.maxDurationSeconds = maxDurationSeconds;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView songTitle;
        public ImageView doneIcon;
        public CrystalRangeSeekbar rangeSeekbar;
        public TextView endTimeText;
        public TextView startTimeText;
        public RelativeLayout cellLayout;
        public RelativeLayout seekBarLayout;
        public TextView durationText;

        public SongViewHolder(View view) {
            super(view);
            this.rootView = view;

            songTitle = rootView.findViewById(R.id.mTxtSongName);
            doneIcon = rootView.findViewById(R.id.mImgDone);
            rangeSeekbar = rootView.findViewById(R.id.mSeekBar);
            endTimeText = rootView.findViewById(R.id.mEndTime);
            startTimeText = rootView.findViewById(R.id.mStartTime);
            cellLayout = rootView.findViewById(R.id.mRelCellMusic);
            seekBarLayout = rootView.findViewById(R.id.mRelSeekBar);
            durationText = rootView.findViewById(R.id.mTxtSongDuration);
        }
    }
}
