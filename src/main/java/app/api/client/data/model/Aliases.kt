/*
 * Makes Measure and WorkTimes from app.model usable here; WorkTimes resolves to WeekWorkTime.
 */
package app.api.client.data.model

typealias Measure = app.model.Measure

typealias WorkTimes = app.model.WorkTimes
