/*
 * Runs once after a bottom sheet row is bound. It moves the pager to the item's saved sub-question
 * without animation, shows that sub-question's number in the header, and then registers a
 * PageSelectCallback. The earlier callback stored in the pager's tag is unregistered first.
 * PageSelectCallback reads this object's fields to reach the index strip, holder and item.
 */
package com.talvador.edu.main.tab2.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvador.edu.R;
import com.talvador.edu.entity.V3AnswerEntity;
import com.talvador.edu.widget.HorizontalRecyclerView;

 class InitPagerRunnable implements Runnable {
        final AnswerAdapter adapter;
        final ViewPager2 viewPager;
        final int selectPosition;
        final BaseViewHolder holder;
        final V3AnswerEntity.DatalistBean item;
        final AnswerIndexAdapter indexAdapter;
        final HorizontalRecyclerView moreIndexRecycler;

        public InitPagerRunnable(AnswerAdapter adapter, ViewPager2 viewPager, int selectPosition, BaseViewHolder holder, V3AnswerEntity.DatalistBean item, AnswerIndexAdapter indexAdapter, HorizontalRecyclerView moreIndexRecycler) {
            this.adapter = adapter;
            this.viewPager = viewPager;
            this.selectPosition = selectPosition;
            this.holder = holder;
            this.item = item;
            this.indexAdapter = indexAdapter;
            this.moreIndexRecycler = moreIndexRecycler;
        }

        @Override
        public void run() {
            // The callback of an earlier bind of this pager is dropped, so it changes no other item.
            if (viewPager.getTag(R.id.viewPager_more) instanceof ViewPager2.OnPageChangeCallback) {
                viewPager.unregisterOnPageChangeCallback((ViewPager2.OnPageChangeCallback) viewPager.getTag(R.id.viewPager_more));
            }
            // Jumping before registering the callback keeps this first move from running it.
            viewPager.setCurrentItem(selectPosition, false);
            AnswerAdapter.setPositionText(adapter, holder, item.getSub_list().get(selectPosition).getQnums());
            PageSelectCallback callback = new PageSelectCallback(this);
            viewPager.registerOnPageChangeCallback(callback);
            // Stored in the pager's tag so the next run can unregister it.
            viewPager.setTag(R.id.viewPager_more, callback);
        }
    }
