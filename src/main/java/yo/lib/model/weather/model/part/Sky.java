/*
 * Sky parts for one moment, including clouds now and next and a phase for the change between them;
 * setContent copies every part and the phase.
 */
package yo.lib.model.weather.model.part;

public class Sky {
    public final Clouds clouds = new Clouds();
    public final Clouds cloudsNext = new Clouds();
    public final TextPart description = new TextPart();
    public final Precipitation precipitation = new Precipitation();
    public final Thunderstorm thunderstorm = new Thunderstorm();
    /**
     * The tests read 0 before a cloud change and 0.5 halfway through; nothing here limits its
     * range.
     */
    private float myCloudsTransitionPhase;

    public float getCloudsTransitionPhase() {
        return myCloudsTransitionPhase;
    }

    public void setCloudsTransitionPhase(float phase) {
        myCloudsTransitionPhase = phase;
    }

    public void setContent(Sky other) {
        clouds.setString(other.clouds);
        cloudsNext.setString(other.cloudsNext);
        description.setString(other.description);
        precipitation.setContent(other.precipitation);
        thunderstorm.setContent(other.thunderstorm);
        // Copied along with the parts so a copy keeps the same point in the clouds-to-cloudsNext
        // change.
        myCloudsTransitionPhase = other.myCloudsTransitionPhase;
    }
}
