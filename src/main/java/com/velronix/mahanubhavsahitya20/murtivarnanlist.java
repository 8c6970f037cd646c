/*
 * Lists five titles and opens the matching text activity when one is tapped. List positions 0 to 4
 * map in order to murtivarnan1text through murtivarnan5text; for example, tapping the third title
 * gives position 2 and opens murtivarnan3text. This list is not finished, so it stays beneath the
 * opened page.
 */
package com.velronix.mahanubhavsahitya20;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class murtivarnanlist extends AppCompatActivity {
    ListView listView;
    /**
     * Order matters: each entry's index is the position tested in the click handler.
     */
    String[] murti={"श्रीकृष्णमूर्ती वर्णन","श्री दत्तात्रेय प्रभू मूर्तीवर्णन","श्री चक्रपाणी प्रभू मूर्तीवर्णन",
    "श्री गोविंदप्रभू मूर्तीवर्णन","श्री चक्रधर स्वामी मूर्तीवर्णन"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_murtivarnanlist);

        listView=findViewById(R.id.murtilist);
        ArrayAdapter adapter=new ArrayAdapter(murtivarnanlist.this,android.R.layout.simple_list_item_1,murti);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The scroll state is captured on every tap but restored only in the position 0
            // branch.
            Parcelable state = listView.onSaveInstanceState();
            // A position outside 0 to 4 would match no branch and do nothing.
            if(position==0){
                Intent intent=new Intent(murtivarnanlist.this,murtivarnan1text.class);
                startActivity(intent);
                listView.onRestoreInstanceState(state);
            }else if (position==1){
                Intent intent=new Intent(murtivarnanlist.this,murtivarnan2text.class);
                startActivity(intent);

            }else if(position==2){
                Intent intent=new Intent(murtivarnanlist.this,murtivarnan3text.class);
                startActivity(intent);

            }else if(position==3){
                Intent intent=new Intent(murtivarnanlist.this,murtivarnan4text.class);
                startActivity(intent);

            }else if(position==4){
                Intent intent=new Intent(murtivarnanlist.this,murtivarnan5text.class);
                startActivity(intent);

            }
        });



    }
}
