/*
 * Hides the action bar, looks up the two buttons and sends both clicks to one listener, which
 * picks the screen to start from the id of the clicked view.
 */
package developer.pro.hussain7ali.capstonestage2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

/**
 * Start screen: opens the search screen or the watchlist screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Button mainSearchBtn, mainWatchlistBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        declaration();

        mainSearchBtn.setOnClickListener(this);
        mainWatchlistBtn.setOnClickListener(this);
    }

    private void declaration() {
        // requireNonNull makes a theme without a support action bar fail here at once, rather than
        // with a null dereference on hide.
        Objects.requireNonNull(getSupportActionBar()).hide();

        mainSearchBtn = findViewById(R.id.main_search_btn);
        mainWatchlistBtn = findViewById(R.id.main_watchlist_btn);
    }

    @Override
    public void onClick(View view) {
        // A view whose id matches neither button starts nothing.
        switch (view.getId()) {
            case R.id.main_search_btn:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.main_watchlist_btn:
                startActivity(new Intent(this, WatchlistActivity.class));
                break;
        }
    }
}
