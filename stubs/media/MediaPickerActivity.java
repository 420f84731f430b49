package media;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media-file picker library, which no registry here serves: lists the image
 * files under the external Pictures and DCIM folders and answers the tapped one as MEDIA_FILES.
 */
public class MediaPickerActivity extends ListActivity {
    public final List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
    }

    private void collect(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) collect(file);
            else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png)")) paths.add(file.getAbsolutePath());
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ArrayList<MediaFile> picked = new ArrayList<>();
        picked.add(new MediaFile(paths.get(position)));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", picked));
        finish();
    }
}
