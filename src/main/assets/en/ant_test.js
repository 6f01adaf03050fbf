{"menu": [{"str": "Test 1", "url": "ant_test_1.js"}, {"str": "Test 2", "url": "ant_test_2.js"}],
 "ant_test_1": {"head": "Antonyms - Test 1", "qa": [
  {"q": "Antonym of HOT", "o": ["Warm", "Cold", "Dry", "Wet"], "a": "Cold"},
  {"q": "Antonym of EARLY", "o": ["Late", "Soon", "First", "Ready"], "a": "Late"},
  {"q": "Antonym of RICH", "o": ["Poor", "Wealthy", "Proud", "Kind"], "a": "Poor"}]},
 "ant_test_2": {"head": "Antonyms - Test 2", "qa": [
  {"q": "Antonym of ACCEPT", "o": ["Take", "Refuse", "Allow", "Agree"], "a": "Refuse"},
  {"q": "Antonym of ANCIENT", "o": ["Old", "Modern", "Past", "Aged"], "a": "Modern"},
  {"q": "Antonym of EXPAND", "o": ["Grow", "Widen", "Shrink", "Spread"], "a": "Shrink"}]}}
