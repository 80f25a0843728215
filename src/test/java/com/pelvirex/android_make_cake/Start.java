package com.pelvirex.android_make_cake;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): starts the game as a phone would and plays the typed lines of the
 * file named by -Dplay, printing after each line the current scene and its entities. Log lines,
 * started Intents and shown dialogs are printed as they happen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Tells the shutdown hook below that the file has been played out, not ended by the game.
		System.setProperty("play.done", "true");
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Phone phone = new Phone();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (System.getProperty("play.done") == null) {
				printIntents(phone);
				System.out.println("== the game ended the process");
			}
		}));
		Set<Dialog> seen = new HashSet<>();
		System.out.print(phone.describe());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			phone.play(line);
			printIntents(phone);
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (seen.add(dialog)) {
					System.out.println("dialog shown: " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? "" : " (dismissed since)"));
				}
			}
			System.out.print(phone.describe());
		}
	}

	private static void printIntents(Phone phone) {
		for (Intent intent; (intent = shadowOf(phone.activity).getNextStartedActivity()) != null;) {
			System.out.println("intent started: " + intent.getAction() + " " + intent.getDataString());
		}
	}
}
