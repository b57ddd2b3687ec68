/*
 * Handles keys in the course search input. On release of Enter it hides the soft keyboard and
 * reads the trimmed text into the fragment's keyword. Empty text clears the stored "searchContent"
 * and shows a toast. Any other text is stored, and the fragment's searchCourses runs.
 */
package app.exam.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.utils.AppUtils;
import binding.SearchTabBinding;

import com.blankj.utilcode.util.ToastUtils;

public  class CourseSearchKeyListener implements View.OnKeyListener{
    
    public final CourseSearchFragment  fragment;
    public CourseSearchKeyListener(CourseSearchFragment fragment){
        this.fragment = fragment;
    }
    
    @Override
    public boolean onKey(View view,int keyCode,KeyEvent keyEvent){
    
    
        // Only key-up events act, so one press of Enter triggers a single search and not two.
        if(keyEvent.getAction() == KeyEvent.ACTION_UP){
        
            switch(keyCode){
            
                case KeyEvent.KEYCODE_ENTER:
                    InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Needs a focused view in the activity to take the window token from.
                    imm.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    fragment.keyword = ((SearchTabBinding) fragment.binding).input.getText().toString().trim();
                    // The text is trimmed first, so input of only spaces counts as empty.
                    if(TextUtils.isEmpty(fragment.keyword)){
                    
                        AppUtils.putValue("searchContent", "");
                        ToastUtils.showShort("请先输入!");
                    }else{
                    
                        //判定是否在当前二级搜索页面做搜索
                        fragment.isSearching = true;
                        AppUtils.putValue("searchContent",fragment.keyword);
                        fragment.searchCourses();
                    }
                // The Enter case falls through to this break, which has no further effect.
                default:
                    break;
                
            }
        
        }
    
        // Returns false in every case, so the key event is not consumed and the input field still
        // gets it.
        return false;
    }
}
