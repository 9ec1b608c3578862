/*
 * Keeps named locations in memory and serves them under /locations. A POST is validated first,
 * becomes a Location whose URL is built from the name, and is stored under that name. A GET by
 * name returns the stored Location or throws NotFoundException. The map belongs to this controller
 * instance, so saved locations last only as long as the running application.
 */
package com.torlanix.example;

import com.codahale.metrics.annotation.Timed;
import com.torlanix.lib.common.dto.Location;
import com.torlanix.lib.common.dto.LocationCoordinate;
import com.torlanix.lib.common.exception.NotFoundException;

import io.swagger.annotations.ApiOperation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/locations")
public class LocationController {

    /**
     * A concurrent map, because requests can read and write at the same time. Validation keeps the
     * name non-null, which matters here because ConcurrentHashMap rejects null keys.
     */
    private final Map<String, Location> locations = new ConcurrentHashMap<>();

    @ApiOperation(value = "Returns a saved location with its coordinate")
    @RequestMapping(value = "/{name}", method = RequestMethod.GET)
    @Timed
    public Location getLocation(@PathVariable String name) {
        Location location = locations.get(name);
        // An unknown name is not an empty result: it ends in NotFoundException.
        if (location == null) {
            throw new NotFoundException("Location '" + name + "' not found");
        }
        return location;
    }

    @ApiOperation(value = "Saves a location; name and coordinate are required")
    @RequestMapping(method = RequestMethod.POST)
    public Location saveLocation(@Valid @RequestBody NewLocation newLocation) {
        // The URL is the path prefix plus the raw name. For example, the name "home" gives
        // "/locations/home".
        Location location = new Location(newLocation.getName(), "/locations/" + newLocation.getName(), newLocation.getCoordinate());
        // Saving a name that is already present replaces the earlier Location without a warning.
        locations.put(location.getName(), location);
        return location;
    }

    public static class NewLocation {

        @NotNull
        private String name;
        @NotNull
        private LocationCoordinate coordinate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LocationCoordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(LocationCoordinate coordinate) {
            this.coordinate = coordinate;
        }
    }
}
