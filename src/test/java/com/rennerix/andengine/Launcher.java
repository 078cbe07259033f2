package com.rennerix.andengine;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, for trying the app by hand: runs MainActivity under Robolectric and reads one
 * command a line from standard input: wait S, tap X Y, back, screen, quit. Started by ./play.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Runs only the run method through JUnit, so the Robolectric runner sets up Android first. The
	 * exit status is 0 on success and 1 on any failure.
	 */
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.method(Launcher.class, "run"));
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		// Sends android.util.Log output to standard output, so the app's logs appear among the
		// replies.
		ShadowLog.stream = System.out;
		Host host = new Host();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			// An empty line splits to one empty word, which the last branch ignores. A wait or tap
			// with too few numbers throws and ends the run as a failure.
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("quit")) {
				break;
			} else if (words[0].equals("wait")) {
				host.play(Double.parseDouble(words[1]));
			} else if (words[0].equals("tap")) {
				host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("back")) {
				host.back();
			} else if (words[0].equals("screen")) {
				System.out.println(host.screen());
			} else if (!words[0].isEmpty()) {
				System.out.println("commands: wait S, tap X Y, back, screen, quit");
			}
		}
	}
}
