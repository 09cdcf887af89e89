/*
 * Screenplay interaction that saves the current SAP GUI screen as a PNG through the session the
 * actor remembered under "Sessiones", then attaches that file to the Serenity report as
 * downloadable evidence.
 */
package com.tcs.certificacion.sapgui.interactions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.screenplay.Actor;
import net.serenitybdd.screenplay.Interaction;
import net.thucydides.core.annotations.Step;

import org.joda.time.LocalDateTime;

public class TakeScreenshot implements Interaction {

    @Step("{0} takeScreenshot")
    public <T extends Actor> void performAs(T actor) {
        Sesiones sesiones = actor.recall("Sessiones");
        // The millisecond timestamp keeps successive captures from sharing a name.
        String fileName = "Capture" + LocalDateTime.now().toString("dd_MM_yyyy_HH_mm_ss_SSS") + ".png";
        sesiones.escena().screenshot(new File("target\\site\\serenity\\" + fileName).getAbsolutePath());
        try {
            Serenity.recordReportData().asEvidence().withTitle("Capture").downloadable().fromFile(
                    Paths.get("target\\site\\serenity\\" + fileName)
            );
        } catch (IOException e) {
            // A failed attachment is only printed, so the step still passes.
            e.printStackTrace();
        }
    }

    public static TakeScreenshot capture() {
        return new TakeScreenshot();
    }
}
