/*
 * Browses folders on external storage in a list whose rows come from two parallel lists: files
 * holds each row's File, and the adapter holds its label at the same position. Tapping a folder
 * rebuilds both lists for that folder. Tapping a file finishes with that file's Uri as the result.
 */
package cn.zhui.client3769971;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the storage's folders and files; a folder opens, a file is returned as the result. With
 * "isExtends" every file is offered, otherwise only images.
 */
public class FileListActivity extends Activity {
    /**
     * Kept index for index with the adapter's labels; the click handler relies on that match.
     */
    private final ArrayList<File> files = new ArrayList<File>();
    private ArrayAdapter<String> adapter;
    private boolean allFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        allFiles = getIntent().getBooleanExtra("isExtends", false);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                    finish();
                }
            }
        });
        setContentView(list);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        setTitle(folder.getPath());
        files.clear();
        adapter.clear();
        File parent = folder.getParentFile();
        // The ".." row leads to the parent in every folder except the storage root, so browsing
        // never climbs above it.
        if (parent != null && !folder.equals(Environment.getExternalStorageDirectory())) {
            files.add(parent);
            adapter.add("..");
        }
        File[] children = folder.listFiles();
        // An unreadable folder lists only the ".." row.
        if (children == null) {
            return;
        }
        // Files sort by path, so names appear in lexical order, with folders and files mixed.
        Arrays.sort(children);
        for (File child : children) {
            // Folders always show; a file needs allFiles or an image extension, matched against
            // the whole lower-cased name, so "A.JPG" passes and "a.jpg.txt" does not.
            if (child.isDirectory() || allFiles || child.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif)")) {
                files.add(child);
                adapter.add(child.getName() + (child.isDirectory() ? "/" : ""));
            }
        }
    }
}
