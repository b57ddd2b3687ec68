/*
 * Watches a search box for CourseSearchFragment and, when the text is emptied during an active
 * search, resets the fragment's search state and reloads its courses.
 */
package app.exam.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import app.utils.AppUtils;

/**
 * 搜索框文本变化监听器
 * 当搜索框内容被清空时恢复初始数据
 */
public class CourseSearchWatcher implements TextWatcher {

    public final CourseSearchFragment courseFragment;

    public CourseSearchWatcher(CourseSearchFragment courseFragment) {
        this.courseFragment = courseFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both conditions are needed: clearing an idle box does nothing, and setting isSearching
        // to false keeps later empty edits from reloading again.
        if (s.length() == 0 && courseFragment.isSearching) {
            Log.d("CourseFragment", "afterTextChanged: ");
            courseFragment.keyword = "";
            courseFragment.isSearching = false;
            AppUtils.putValue("searchContent", "");
            courseFragment.searchCourses();
        }
    }
}
