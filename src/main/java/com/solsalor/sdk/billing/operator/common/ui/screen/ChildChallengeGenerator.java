/*
 * Each generate call overwrites both static fields, so readers see only the latest question and
 * answer.
 */
package com.solsalor.sdk.billing.operator.common.ui.screen;

import android.util.Log;

import java.util.Random;

/*
 * Generates a simple arithmetic question and its answer for the child challenge.
 */
public class ChildChallengeGenerator {

	public static int challengeAnswer;
	static String challengeQuestion;
	
    static void generate() {
    	Random random = new Random();
    	int s1,s2,s3;
    	
    	// s1 and s2 lie in 5..10 and s3 in 1..8, so the answer lies in 2..19; for example, 7, 9
    	// and 4 give "7 + 9 - 4 = " and 12.
    	s1 = random.nextInt(6)+5;
    	s2 = random.nextInt(6)+5;
    	s3 = random.nextInt(8)+1;
    	
    	challengeQuestion = (s1+" + "+s2+" - "+s3+" = ");
    	challengeAnswer = (s1+s2-s3);
    	
    	Log.d("ChildChallengeGenerator",
                "Set the challengeQuestion field to " + challengeQuestion);
    	Log.d("ChildChallengeGenerator",
                "Set the challengeAnswer field to " + challengeAnswer);
    } 
}
