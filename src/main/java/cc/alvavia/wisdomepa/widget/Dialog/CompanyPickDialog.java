/*
 * Shows a modal list of companies built from the list given to setData, lets the user pick one,
 * and saves the pick when the next button is pressed. Each show() rebuilds the rows from that
 * list, marks the first entry as picked and holds it in exportBean. Tapping a row moves the pick
 * to that row and redraws every row. The next button writes the picked company's fields to shared
 * preferences and then calls the callback, if one is set. setData must be called before show,
 * because refreshView loops over data directly.
 */
package cc.alvavia.wisdomepa.widget.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.callback.InnerClickCallBack;
import cc.alvavia.wisdomepa.global.bean.CompanyBean;
import cc.alvavia.wisdomepa.ui.login.bean.LinkCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyPickDialog extends Dialog {
    private Context context;
    private Button nextBtn;
    private LinearLayout contentLyt;
    private InnerClickCallBack innerClickCallBack;
    private List<CompanyBean> beans;
    /**
     * The company the next button saves: refreshView sets it to the first entry, and row taps
     * replace it; it stays null when data is empty.
     */
    private CompanyBean exportBean;
    private List<LinkCompanyBean.DataBean> data;

    public CompanyPickDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_company_pick);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // Rows are built after super.show() because the first show runs onCreate, which is where
        // contentLyt is found.
        refreshView();
    }

    public CompanyPickDialog setData(List<LinkCompanyBean.DataBean> data) {
        this.data = data;
        return this;
    }

    public CompanyPickDialog setInnerClickCallBack(InnerClickCallBack innerClickCallBack) {
        this.innerClickCallBack = innerClickCallBack;
        return this;
    }

    private void initView() {
        contentLyt = findViewById(R.id.contentLyt);
        nextBtn = findViewById(R.id.nextBtn);
    }

    private void initEvent() {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preferences are written even when no callback is registered; the null check
                // on the callback comes only afterwards.
                SPrefUtils.put(context, "SPREF_USER_SPCODE", exportBean.getSpCode());
                SPrefUtils.put(context, "SPREF_USER_SPNAME", exportBean.getSpName());
                SPrefUtils.put(context, "SPREF_USER_ROLEID", exportBean.getRoleId());
                SPrefUtils.put(context, "SPREF_USER_CREDIT_CODE", exportBean.getCreditCode());
                if (innerClickCallBack == null) return;
                innerClickCallBack.InnerClickEventListener();
            }
        });
    }

    private void refreshView() {
        beans = new ArrayList<>();
        for (LinkCompanyBean.DataBean dataBean : data) {
            // While beans is still empty the first entry becomes the default pick, so with three
            // entries only the first starts picked. exportBean is a separate object from the one
            // added to beans, and a later tap swaps it for the list's own instance.
            if (beans.size() == 0) {
                exportBean = new CompanyBean(dataBean.getSpCode(), dataBean.getSpName(),
                        dataBean.getCantonName(), dataBean.getSpName(), dataBean.getRolePageId(), dataBean.getCreditCode(), true);
                beans.add(new CompanyBean(dataBean.getSpCode(), dataBean.getSpName(),
                        dataBean.getCantonName(), dataBean.getSpName(), dataBean.getRolePageId(), dataBean.getCreditCode(), true));
            } else {
                beans.add(new CompanyBean(dataBean.getSpCode(), dataBean.getSpName(),
                        dataBean.getCantonName(), dataBean.getSpName(), dataBean.getRolePageId(), dataBean.getCreditCode(), false));
            }
        }
        // The old rows are cleared first, so calling show again replaces the rows instead of
        // adding duplicates.
        contentLyt.removeAllViews();
        for (CompanyBean bean : beans) {
            contentLyt.addView(initItemView(bean));
        }
    }

    private View initItemView(final CompanyBean companyBean) {
        View view = View.inflate(context, R.layout.item_company, null);
        // The margin is set in pixels, as LayoutParams margins are, so the gap between rows is not
        // scaled for screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 20;
        view.setLayoutParams(params);
        RelativeLayout itemRootView = view.findViewById(R.id.itemRootView);
        ImageView companyIv = view.findViewById(R.id.companyIv);
        TextView companyNameTv = view.findViewById(R.id.companyNameTv);
        TextView companyAddressTv = view.findViewById(R.id.companyAddressTv);
        companyNameTv.setText(companyBean.getName());
        companyAddressTv.setText(companyBean.getAddress());
        // A row's look is fixed here when it is inflated, from the picked flag: picked rows get
        // the focus background, icon and colours, and the others get the plain set.
        if (companyBean.isPicked()) {
            itemRootView.setBackground(context.getResources().getDrawable(R.drawable.item_company_focus_bg));
            companyIv.setBackground(context.getResources().getDrawable(R.mipmap.company_focus_bg));
            companyNameTv.setTextColor(context.getColor(R.color.color_5782F1));
            companyAddressTv.setTextColor(context.getColor(R.color.color_8AA2DE));
        } else {
            itemRootView.setBackground(context.getResources().getDrawable(R.drawable.item_company_bg));
            companyIv.setBackground(context.getResources().getDrawable(R.mipmap.company_bg));
            companyNameTv.setTextColor(context.getColor(R.color.text_gray_dark));
            companyAddressTv.setTextColor(context.getColor(R.color.color_999999));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows are matched by spCode. If two beans share a code, both become picked, and
                // exportBean ends up as the last match.
                for (CompanyBean bean : beans) {
                    if (companyBean.getSpCode().equals(bean.getSpCode())) {
                        exportBean = bean;
                        bean.setPicked(true);
                    } else {
                        bean.setPicked(false);
                    }
                }
                // Every row is inflated again because the old views do not update their colours,
                // and the new views get fresh click listeners.
                contentLyt.removeAllViews();
                for (CompanyBean bean : beans) {
                    contentLyt.addView(initItemView(bean));
                }
            }
        });
        return view;
    }
}
