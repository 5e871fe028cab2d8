/*
 * Builds a two-page home screen: a NonSwipingViewPager backed by HomePagerAdapter holds a
 * HomeFragment and a ProfileFragment, and a TabLayout tied to it shows a custom icon-and-title
 * view for each tab. onCreate must fill the tab data before it makes tab views, and must link the
 * TabLayout to the pager before the loop, since that link creates the tabs. Selecting a tab jumps
 * the pager without animation, and each page change recolors every tab so that only the current
 * one uses colorPrimary. The floating button starts CreatePost1Activity. The tabSwitchEnabled flag
 * gates both tab handling and all touch dispatch.
 */
package com.garmevex.jiya.home;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.garmevex.resources.R;
import com.garmevex.jiya.activities.CreatePost1Activity;
import com.garmevex.jiya.dashboard.view.ui.home.HomeFragment;
import com.garmevex.jiya.helper.NonSwipingViewPager;
import com.garmevex.jiya.profile.ProfileFragment;
import com.garmevex.jiya.util.SessionManager;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Its length, two, sets the page count and the sizes of tabIcons and tabTitles. The pager
     * adapter fills each slot when it builds that page.
     */
    private final Fragment[] fragments = new Fragment[2];
    private HomePagerAdapter pagerAdapter;
    private NonSwipingViewPager homePager;
    private TabLayout tabLayout;
    private FloatingActionButton createPostButton;
    /**
     * Starts true. When false, onTabSelected does nothing and dispatchTouchEvent swallows every
     * touch.
     */
    private boolean tabSwitchEnabled = true;
    private SessionManager sessionManager;
    int[] tabIcons = new int[fragments.length];
    /**
     * Replaced in initTabData by the home_tab resource array, which must hold at least two entries
     * or createTabView indexes past its end.
     */
    private String[] tabTitles = new String[fragments.length];

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Gives tab 0 the selected look at start, using the same colors onPageSelected applies. Custom
     * views must already be set, because getCustomView returns null otherwise.
     */
    private void applyPrimaryTabStyle()
    {
        View tab = tabLayout.getTabAt(0).getCustomView();
        TextView text = tab.findViewById(R.id.text);
        ImageView icon = tab.findViewById(R.id.icon);
        text.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        icon.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Inflated with a null root, so no parent layout params are applied. initTabData must have run
     * so that tabTitles and tabIcons hold this position.
     */
    public View createTabView(int position)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_custom_view, null);
        TextView text = view.findViewById(R.id.text);
        text.setText(tabTitles[position]);
        ImageView icon = view.findViewById(R.id.icon);
        icon.setImageResource(tabIcons[position]);
        return view;
    }

    public void initTabData()
    {
        // The icon order matches the pager: 0 is the home page and 1 is the profile page.
        tabIcons[0] = R.drawable.ic_home_black_24dp;
        tabIcons[1] = R.drawable.ic_profile_black_24dp;
        tabTitles = getResources().getStringArray(R.array.home_tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        sessionManager = new SessionManager(this);
        homePager = findViewById(R.id.home_container);
        // With only two pages, a limit of 2 keeps the other page alive, so switching does not
        // destroy either fragment's view.
        homePager.setOffscreenPageLimit(2);
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        homePager.setAdapter(pagerAdapter);
        initTabData();
        createPostButton = findViewById(R.id.create_post);
        createPostButton.setOnClickListener(this);
        tabLayout = findViewById(R.id.tabLayout);
        // Creates one tab per adapter page and links tab and page selection in both directions.
        // The loop below replaces each tab's plain content with a custom view.
        tabLayout.setupWithViewPager(homePager);
        for (int i = 0; i < tabLayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index out of range, so this check guards the
            // custom-view assignment.
            if (tab != null)
            {
                tab.setCustomView(createTabView(i));
            }
        }
        applyPrimaryTabStyle();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if (tabSwitchEnabled)
                {
                    // smoothScroll false makes the page change at once. Positions other than 0 and
                    // 1 are ignored.
                    int tabId = tab.getPosition();
                    switch (tabId)
                    {
                        case 0:
                            homePager.setCurrentItem(0, false);
                            break;
                        case 1:
                            homePager.setCurrentItem(1, false);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
        homePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Colors the tab at position with colorPrimary. Every other tab is reset to
                // colorDarkGray with its icon filter cleared.
                for (int j = 0; j < tabLayout.getTabCount(); j++)
                {
                    // Every tab received a custom view in onCreate, so this is not null here.
                    View tab = tabLayout.getTabAt(j).getCustomView();
                    TextView text = tab.findViewById(R.id.text);
                    ImageView icon = tab.findViewById(R.id.icon);
                    if (j == position)
                    {
                        text.setTextColor(androidx.core.content.ContextCompat.getColor(HomeActivity.this, R.color.colorPrimary));
                        icon.setColorFilter(androidx.core.content.ContextCompat.getColor(HomeActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    }
                    else
                    {
                        text.setTextColor(androidx.core.content.ContextCompat.getColor(HomeActivity.this, R.color.colorDarkGray));
                        icon.clearColorFilter();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    // While tab switching is disabled, touches are consumed without being dispatched.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (tabSwitchEnabled)
        {
            return super.dispatchTouchEvent(ev);
        }
        else
        {
            return true;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v == createPostButton)
        {
            // Passes the string extra redirect, with the value home, to the started activity.
            Intent intent = new Intent(HomeActivity.this, CreatePost1Activity.class);
            intent.putExtra("redirect", "home");
            startActivity(intent);
        }
    }

    /**
     * getItem makes a new fragment on each call and records it in fragments. FragmentPagerAdapter
     * calls it only when that page's fragment is not already in the FragmentManager.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter
    {
        public HomePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            if (position == 0)
            {
                fragments[0] = new HomeFragment();
                return fragments[0];
            }
            else if (position == 1)
            {
                fragments[1] = new ProfileFragment();
                return fragments[1];
            }
            else
            {
                // Any position past 1 gets whatever slot 0 holds, which is null if page 0 was
                // never built.
                return fragments[0];
            }
        }

        @Override
        public int getCount()
        {
            // Two pages, read from the fragments array length.
            return fragments.length;
        }
    }
}
