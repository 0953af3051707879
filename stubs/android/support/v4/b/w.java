// Stand-in for the support library's ListFragment under its shortened name: a fragment whose view
// holds a ListView with the id android.R.id.list; a tap on a row reaches a(ListView, View, int, long).
package android.support.v4.b;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class w extends i {

    public final ListView F() {
        return (ListView) getView().findViewById(android.R.id.list);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        F().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                a((ListView) parent, row, position, id);
            }
        });
    }

    public void a(ListView l, View v, int position, long id) {
    }
}
