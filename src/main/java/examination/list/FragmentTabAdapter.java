package examination.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentTabAdapter extends androidx.fragment.app.z_2 {
    public List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public int c() {
        // fragments starts null and must be assigned before c() runs, or this throws
        // NullPointerException.
        return fragments.size();
    }

    @Override
    public int d(Object object) {
        return -1;
    }
}
