package com.talvador.edu.utils;

import android.content.Context;

import com.talvador.edu.R;
import com.talvador.edu.widget.pictureView.ImageBrowseConfig;
import com.talvador.edu.widget.pictureView.LookImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 图片点击-查看工具
 */

public class ImageViewerUtils {

    /**
     * 打开图片查看页面展示预览图
     *
     * @param c           for {@link Context} for startActivity
     * @param imageList   图片集合
     * @param showPosition 初始显示图片的位置
     */
    public static void openImageViewer(Context c, List<String> imageList, final int showPosition) {
        // The viewer gets its own ArrayList copy, so later changes to imageList do not reach it. A
        // null imageList throws NullPointerException.
        ArrayList<String> list = new ArrayList<>();
        for (int j = 0; j < imageList.size(); j++) {
            list.add(imageList.get(j));
        }

        // 打开查看图片页面
        ImageBrowseConfig imageBrowseConfig = new ImageBrowseConfig.Builder()
                .setImageList(list)
                .setPosition(showPosition)
                .setSaveDir("studyapp")
                .setSaveEnabled(true)
                .setShowIndicator(false)
                .setPlaceholder(R.mipmap.icon_default_list)
                .build();

        // showPosition is not range-checked here and goes to the viewer as given.
        LookImageActivity.launch(c, imageBrowseConfig);
    }

}
