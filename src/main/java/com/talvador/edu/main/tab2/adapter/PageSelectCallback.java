/*
 * Keeps the index strip, header number and item in step with the pager. On each page selection it
 * highlights only the matching index entry and scrolls the strip to it. It then shows that
 * sub-question's number and stores the index on the item, so the next bind reopens the same page.
 */
package com.talvador.edu.main.tab2.adapter;

import androidx.viewpager2.widget.ViewPager2;

 class PageSelectCallback extends ViewPager2.OnPageChangeCallback {
        private final InitPagerRunnable runnable;

        public PageSelectCallback(InitPagerRunnable runnable) {
            super();
            this.runnable = runnable;
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Ignores pages with no matching index entry, including when the strip is empty.
            if (!runnable.indexAdapter.getData().isEmpty() && position < runnable.indexAdapter.getData().size()) {
                for (int i = 0; i < runnable.indexAdapter.getData().size(); i++) {
                    runnable.indexAdapter.getData().get(i).setIsSelect("0");
                }
                runnable.indexAdapter.getData().get(position).setIsSelect("1");
                runnable.indexAdapter.notifyDataSetChanged();
                runnable.moreIndexRecycler.smoothScrollToPosition(position);
                AnswerAdapter.setPositionText(runnable.adapter, runnable.holder, runnable.indexAdapter.getData().get(position).getQnums());
                runnable.item.setSelectedSubIndex(position);
            }
        }
    }
