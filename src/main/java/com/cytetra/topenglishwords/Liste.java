/*
 * Declares an activity with no layout or behaviour of its own.
 */
package com.cytetra.topenglishwords;

import androidx.appcompat.app.AppCompatActivity;

public class Liste extends AppCompatActivity {
}
