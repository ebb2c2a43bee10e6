/*
 * Feeds a list of Model rows into a ListView, showing title, description, a favourite mark and an
 * icon for the feed score. modellist is the caller's own list object and is what gets displayed.
 * arrayList is a full copy taken once in the constructor, and filter rebuilds modellist from it.
 * Tapping a row stores its id in the static global_id and starts OneWord.
 */
package com.cytetra.topenglishwords;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Static hand-off for the tapped word's id; it keeps the last clicked row's value until
     * another click replaces it.
     */
    public static int global_id;
    List<Model> modellist;
    ArrayList<Model> arrayList;



    public ListViewAdapter(Context context, List<Model> modelList) {
        mContext = context;
        this.modellist = modelList;
        inflater = LayoutInflater.from(mContext);
        this.arrayList = new ArrayList<Model>();
        // Copy made once: filter clears modellist, which is the caller's list, so this copy is the
        // only full set left.
        this.arrayList.addAll(modellist);
    }

    public class ViewHolder {
        TextView mTitleTv, mDescTv;
        ImageView mIconIv;
        ImageView btn_favory;
        ImageView fedd;
    }

    @Override
    public int getCount() {
        return modellist.size();
    }

    @Override
    public Object getItem(int position) {
        return modellist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int postition, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when no old view is passed in.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.row, null);

            holder.mTitleTv = (TextView) view.findViewById(R.id.mainTitle);
            holder.mDescTv = (TextView) view.findViewById(R.id.mainDesc);
            holder.btn_favory = (ImageView) view.findViewById(R.id.ico_favory);
            holder.fedd = (ImageView) view.findViewById(R.id.fedd);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.mTitleTv.setText(modellist.get(postition).getTitle());
        holder.mDescTv.setText(modellist.get(postition).getDesc());
        int favory = modellist.get(postition).getFavory();
        int feed = modellist.get(postition).getFeed();
        // Same as favory == 1; any other value hides the mark with INVISIBLE, so the row keeps its
        // layout.
        if (String.valueOf(favory).equals("1")){
            holder.btn_favory.setVisibility(View.VISIBLE);
        }
        else {
            holder.btn_favory.setVisibility(View.INVISIBLE);
        }
        // Feed 2 and above share one icon; values below -1 match no branch and keep whatever image
        // the recycled view had.
        if (feed>=2){
            holder.fedd.setImageResource(R.drawable.feed2);
        }else if (feed==1){
            holder.fedd.setImageResource(R.drawable.feed1);
        }else if (feed==0){
            holder.fedd.setImageResource(R.drawable.feed0);
        }else if (feed==-1){
            holder.fedd.setImageResource(R.drawable.feednull);
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description text doubles as the word id and must parse as an int, e.g. "42"
                // gives 42; anything else throws NumberFormatException here.
                global_id = Integer.parseInt(modellist.get(postition).getDesc());// this mean id
                Intent intent = new Intent(mContext,OneWord.class);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    // Filter
    public void filter(String charText) {
        // Matching is a case-insensitive substring test on the title only: "Ap" becomes "ap" and
        // keeps both "apple" and "Grape"; empty text restores every row in its original order.
        charText = charText.toLowerCase(Locale.getDefault());
        modellist.clear();
        if (charText.length() == 0) {
            modellist.addAll(arrayList);
        } else {
            for (Model mo : arrayList) {
                if (mo.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                    modellist.add(mo);
                }
            }
        }
        // Tells the ListView to redraw from the new contents of modellist.
        notifyDataSetChanged();
    }
}
