/*
 * Tests the card round trip of Wowza_plugin_examples: main's printed sample card, a generated card
 * that is then checked, and rejection of bad cards and an empty filename. Printed output is
 * captured by swapping System.out. Each test sets the static fields it relies on, because those
 * fields keep their values between tests.
 */
package com.valraren.examples;

import static org.junit.Assert.*;

import com.valraren.common.PrivateException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class Wowza_plugin_examplesTest {
	private static final String SAMPLE_CARD = "4991ab9a09d68f6db04a6f13d7ac720aa918862a4dd8cf259ed84481749ae15baf583b84f4f7d3c7e683ab2392e42b8603ebcb4eb1140977b636984d455d14a8";

	/**
	 * Restores System.out in finally, so a failing job cannot leave output redirected; trim drops
	 * the trailing newline.
	 */
	private static String printed(ThrowingRunnable job) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString().trim();
	}

	@Test
	public void startPrintsSampleCard() throws Throwable {
		assertEquals("1379273453768&879&E1-1-212-000570&0&E1-1-212-000570",
				printed(() -> Wowza_plugin_examples.main(new String[0])));
	}

	@Test
	public void genCardOpensWithCheckCard() throws Throwable {
		Wowza_plugin_examples.filename = "http/1_2024/42_Film_tap_1.mp4";
		Wowza_plugin_examples.vodId = 42;
		Wowza_plugin_examples.username = "alice";
		Wowza_plugin_examples.isTrailer = true;
		Wowza_plugin_examples.device_id = "B1-1-212-000001";
		String card = Wowza_plugin_examples.genCard();
		// checkCard must print the card's plain text: a number, then vodId, username, 1 for
		// isTrailer true, then device_id.
		String plainText = printed(() -> assertTrue(Wowza_plugin_examples.checkCard(card)));
		assertTrue(plainText, plainText.matches("\\d+&42&alice&1&B1-1-212-000001"));
	}

	@Test
	public void badCardsAndFileNames() {
		Wowza_plugin_examples.filename = "http/1_2024/42_Film_tap_1.mp4";
		assertFalse(Wowza_plugin_examples.checkCard(SAMPLE_CARD));
		// Dropping two hex characters leaves 63 bytes instead of 64.
		assertFalse(Wowza_plugin_examples.checkCard(SAMPLE_CARD.substring(2)));
		assertFalse(Wowza_plugin_examples.checkCard("not a card"));
		Wowza_plugin_examples.filename = "";
		assertThrows(PrivateException.class, Wowza_plugin_examples::genCard);
	}
}
