// Stand-in for Google Sign-In (com.google.android.gms), a sign-in service that is not rebuilt: the sign-in
// screen, built in code, where the account's email, given name, family name and photo URL are
// entered. "Sign in" returns them; back returns nothing, which fails the sign-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {

    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_GIVEN_NAME = "givenName";
    static final String EXTRA_FAMILY_NAME = "familyName";
    static final String EXTRA_PHOTO_URL = "photoUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Sign in with Google");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText email = field(form, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText givenName = field(form, "Given name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText familyName = field(form, "Family name", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        EditText photoUrl = field(form, "Photo URL", InputType.TYPE_TEXT_VARIATION_URI);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        // Whatever is typed is returned unchecked, where the library signs in a real Google
        // account.
        signIn.setOnClickListener(v -> {
            Intent result = new Intent()
                    .putExtra(EXTRA_EMAIL, text(email))
                    .putExtra(EXTRA_GIVEN_NAME, text(givenName))
                    .putExtra(EXTRA_FAMILY_NAME, text(familyName))
                    .putExtra(EXTRA_PHOTO_URL, text(photoUrl));
            setResult(RESULT_OK, result);
            finish();
        });
        form.addView(signIn);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int variation) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | variation);
        form.addView(field);
        return field;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
