/*
 * Lists the printed labels from RDTempletDB and reloads them on each onResume by querying type 1
 * into the adapter. initViews opens the database and creates the adapter over mTemplets.
 * initListeners registers this activity as both click listeners, so it relies on initViews having
 * created mAdapter. The edit and print callbacks each start another screen with the label's id.
 * The database is closed in onDestroy.
 */
package com.rd.choin;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.choin.adapter.HistoryAdapter;
import com.rd.label.RDTempletDB;
import com.rd.label.core.Templet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 打印记录: the labels PrintActivity keeps after printing (stored with save type 1), newest first.
 * A row opens the label's detail screen; its print icon prints it again.
 */
public class HistoryActivity extends SuperActivity implements HistoryAdapter.OnItemEditClickListener,
        HistoryAdapter.OnItemPrintClickListener {
    /**
     * Opened in initViews and closed in onDestroy; it is queried only between the two.
     */
    private RDTempletDB templetDB;
    private HistoryAdapter mAdapter;
    /**
     * CopyOnWriteArrayList lets the list be iterated while it is being cleared and refilled.
     */
    private List<Templet> mTemplets = new CopyOnWriteArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initViews() {
        setTitleText("打印记录", -1);
        templetDB = new RDTempletDB(this);
        RecyclerView rv = findViewById(R.id.history_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryAdapter(this, mTemplets, R.layout.adapter_history);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemEditClickListener(this);
        mAdapter.setOnItemPrintClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so a label deleted or printed meanwhile shows up at once.
        mAdapter.clear();
        // A null result leaves the list empty instead of failing.
        List<Templet> list = templetDB.queryTempletByType(1);
        if (list != null) {
            mAdapter.addAll(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed after super.onDestroy, once no further onResume can query it.
        templetDB.close();
    }

    @Override
    public void onItemEditClick(Templet templet) {
        Intent intent = new Intent(this, CategoryDetailActivity.class);
        intent.putExtra("templetId", templet.getId());
        startActivity(intent);
    }

    @Override
    public void onItemPrintClick(Templet templet) {
        Intent intent = new Intent(this, PrintActivity.class);
        // The label's id is wrapped in a one-element array, so a single label is reprinted through
        // the same extra used for several labels.
        intent.putExtra("templet_ids", new long[]{templet.getId()});
        startActivity(intent);
    }
}
