package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.college.examination.phone.student.R;

import java.util.ArrayList;

import app.upload.UploadCallback;
import examination.list.MultiTypeImageAdapter;

/**
 * Bottom list of genders for the profile screen. The caller fills adapter and sets listener; a
 * tap on a row goes to CurrencyItemClickListener, which shows the choice and closes the dialog.
 */
public class GenderDialog extends BaseBindingDialog<ViewBinding> {
    public MultiTypeImageAdapter adapter;
    public UploadCallback listener;

    public GenderDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    @Override
    public ViewBinding createBinding() {
        View root = getLayoutInflater().inflate(R.layout.dialog_gender, null, false);
        return () -> root;
    }

    @Override
    public void initView() {
        RecyclerView list = binding.getRoot().findViewById(R.id.recycler_view_gender);
        // Type 0 rows show each CurrencyDialogEntity's title.
        adapter = new MultiTypeImageAdapter(context, new ArrayList<>(), 0);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new CurrencyItemClickListener(this));
    }
}
