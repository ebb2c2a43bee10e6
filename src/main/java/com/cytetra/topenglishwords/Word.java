/*
 * Holds one vocabulary entry. The constructor decrypts the translation with Statistics.SEED and
 * stores it both as tr and as the first choice r1.
 */
package com.cytetra.topenglishwords;

public class Word {

    int id;
    String tr;
    String en;
    int feed;
    String date_exercice ;
    String days ;

    String r1;
    String r2;
    String r3;
    String r4;

    public Word(int id_, String en_, String tr_, String r2_, String r3_, String r4_, int feed_, String date_exercice_, String days_) {
        try {
            tr_ = SimpleCrypto.decrypt(Statistics.SEED, tr_);
        }catch (Exception e){
            // If decryption throws, the stack trace is printed and the undecrypted text is kept.
            e.printStackTrace();
        }
        id = id_ ;
        tr = tr_ ;
        en = en_ ;
        feed = feed_ ;
        date_exercice = date_exercice_ ;
        days = days_ ;
        r1 = tr_;
        r2 = r2_;
        r3 = r3_;
        r4 = r4_;
    }
}
