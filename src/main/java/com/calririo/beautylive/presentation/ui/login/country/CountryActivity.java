/*
 * init reads the country array once, turns each entry into a display row, and keeps the raw array
 * so a tapped position can be parsed again for the result.
 */
package com.calririo.beautylive.presentation.ui.login.country;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calririo.beautylive.R;
import com.calririo.beautylive.presentation.ui.base.BaseActivity;
import com.calririo.beautylive.presentation.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country or region; the result carries its calling code and name
 * (LoginActivity.COUNTRY_CODE, COUNTRY_NAME). Rows are "name|code" in R.array.login_countries.
 */
public class CountryActivity extends BaseActivity {
    private ListView lv_country;

    public static Intent createIntent(Context context) {
        return new Intent(context, CountryActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    protected void findViews(Bundle savedInstanceState) {
        lv_country = $(R.id.lv_country);
    }

    @Override
    protected void init() {
        final String[] countries = getResources().getStringArray(R.array.login_countries);
        List<String> rows = new ArrayList<>();
        for (String country : countries) {
            // split takes a regex, so the pipe is escaped; unescaped it would split between every
            // character. For "Japan|81" the row reads "Japan  +81".
            String[] parts = country.split("\\|");
            // Each entry needs a code after the pipe, or parts[1] throws.
            rows.add(parts[0] + "  +" + parts[1]);
        }
        lv_country.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lv_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows were added in array order, so the list position indexes countries directly.
                String[] parts = countries[position].split("\\|");
                // The code goes back without the plus sign that the row shows.
                setResult(RESULT_OK, new Intent().putExtra(LoginActivity.COUNTRY_NAME, parts[0]).putExtra(LoginActivity.COUNTRY_CODE, parts[1]));
                finish();
            }
        });
    }
}
