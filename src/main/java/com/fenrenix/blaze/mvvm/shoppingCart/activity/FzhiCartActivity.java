/*
 * Shows the activity_fzhi_cart layout as the activity's whole screen, set once in onCreate, with
 * no further logic or state.
 */
package com.fenrenix.blaze.mvvm.shoppingCart.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrenix.blaze.R;

public class FzhiCartActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fzhi_cart);
    }
}
