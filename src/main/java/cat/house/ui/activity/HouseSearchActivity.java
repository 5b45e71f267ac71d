/*
 * Collects a search keyword for the house list. The "keyword" extra prefills the field unless it
 * is absent or equals the list's hint text. The search button and the keyboard's search action
 * both call search, which sends back the trimmed text under "commityname" with result code 100 and
 * closes. The back button closes without setting a result, so the caller then gets the platform's
 * default cancelled result.
 */
package cat.house.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cat.house.R;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;

import house.cat.library_base.base.BaseActivity;

/**
 * Keyword input of the house list (extra "keyword" prefills it). Searching returns result 100 with
 * the typed text under "commityname"; an empty text clears the list's keyword.
 */
public class HouseSearchActivity extends BaseActivity {
    private EditText mEtKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_house_search;
    }

    @Override
    protected void configViews() {
        setTitle((TintRelativeLayout) findViewById(R.id.title));
        ((TextView) findViewById(R.id.tv_center)).setText("搜索房源");
        ((TextView) findViewById(R.id.tv_right)).setText("搜索");
        mEtKeyword = findViewById(R.id.item_new_et_keyword);
        String keyword = getIntent().getStringExtra("keyword");
        // The list passes its hint text when no keyword is set.
        if (keyword != null && !keyword.equals("小区、商圈、地铁")) {
            mEtKeyword.setText(keyword);
            // Cursor placed after the prefilled text.
            mEtKeyword.setSelection(keyword.length());
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions are left to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        Intent intent = new Intent();
        // An empty trimmed text is still returned, which is how the list clears its keyword.
        intent.putExtra("commityname", mEtKeyword.getText().toString().trim());
        setResult(100, intent);
        finish();
    }
}
