/*
 * Shows a dialog, anchored to the bottom and as wide as the screen, that lists audio entries
 * through AudioListAdapter and reports the tapped row to a callback. The constructor only stores
 * its arguments. onCreate inflates the layout, builds the adapter from the stored list and sep,
 * and wires up the close text and the row taps. A tap is accepted when lessFlag is null or "1", or
 * when that row's is_free is "1". An accepted tap marks the row selected, passes its position to
 * the static callback and dismisses the dialog. Any other tap only shows a toast, and setCallBack
 * must be called before a row is accepted.
 */
package com.brareto.education.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brareto.education.R;
import com.brareto.education.adapter.AudioListAdapter;
import com.brareto.education.bean.PlayAudioBean;
import com.brareto.education.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

public class AudioDialogView extends Dialog {

    private AudioListAdapter adapter;
    private Button btnok;
    ListView listView;
    private TextView tv_close;
    private View view;
    private Button btncance;
    /**
     * Static, so the callback last passed to setCallBack is used by every instance of this dialog.
     */
    private static CallBack mCallBack;
    private List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean> list = new ArrayList<>();
    private Context context;
    private boolean iscancelable = false;//是否点击紧返回键关闭dialog。
    private boolean isBackCancelable = false;//是否点击外返回键关闭dialog
    private int sep;
    private String lessFlag;
    public AudioDialogView(Context context,
                           boolean iscancelable,
                           boolean isBackCancelable,
                           List<PlayAudioBean.DataBean.ContentBean.AudiosBean.AudioinfoBean> list,
                           int sep,
                           String lessFlag) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.iscancelable = iscancelable;
        this.isBackCancelable = isBackCancelable;
        // Stored by reference, so the adapter and the is_free check read the same list, and
        // ListView positions index straight into it.
        this.list = list;
        this.sep = sep;
        this.lessFlag = lessFlag;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_audiolist);
        // iscancelable decides whether the back key cancels the dialog, and isBackCancelable
        // decides whether a touch outside the window cancels it.
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        listView = findViewById(R.id.lv_list);
        tv_close = findViewById(R.id.tv_close);

        // Built here rather than in the constructor because the ListView exists only after
        // setContentView.
        adapter = new AudioListAdapter(context, list, sep);
        listView.setAdapter(adapter);


        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null lessFlag or "1" lets every row through, and any other value checks each
                // row's is_free. For example, lessFlag "0" with is_free "0" at position 3 only
                // shows the toast and leaves the dialog open.
                if (lessFlag!=null){
                    if (lessFlag.equals("1")){
                        // The adapter records the chosen position and redraws, setSelection
                        // scrolls the list to that row, and then the callback gets the same
                        // position before the dialog closes.
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                        listView.setSelection(position);
                        mCallBack.loginout(position);
                        dismiss();
                    }else {
                        if (list.get(position).getIs_free().equals("1")){
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetChanged();
                            listView.setSelection(position);
                            mCallBack.loginout(position);
                            dismiss();
                        }else {
                            Utils.showTs("余下视频需要购买才能观看哦");
                        }
                    }
                }else {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(position);
                    mCallBack.loginout(position);
                    dismiss();
                }

            }
        });


        // These window settings come after setContentView so they apply to the created window:
        // bottom gravity, full width, and height wrapped to the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置弹窗的大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void loginout(int position);
    }
}
